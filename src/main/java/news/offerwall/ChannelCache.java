/*
 * Each value is written whole under its own key with BasePrefs.putObject and read back whole with
 * getObject, so a save replaces the previous value, and the read list is rebuilt and rewritten on
 * every add.
 */
package news.offerwall;

import android.content.Context;

import app.prefs.BasePrefs;

import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelReadSettingBean;
import com.xb.topnews.net.bean.NovelRecommendCategorys;

import java.util.ArrayList;
import java.util.List;

/**
 * Novel state kept across restarts in the app's preferences: the reader's settings, the novels read
 * (most recent first, one entry per story, each with its read chapter) and the novel home page config.
 */
public class ChannelCache {
    private static final String KEY_NOVEL_READ_SETTINGS = "novel.read_settings";
    private static final String KEY_READ_NOVELS = "novel.read_novels";
    private static final String KEY_NOVEL_HOMEPAGE_CONFIG = "novel.homepage_config";

    public static NovelReadSettingBean getNovelReadSettings(Context context) {
        return BasePrefs.getObject(KEY_NOVEL_READ_SETTINGS, NovelReadSettingBean.class);
    }

    public static void saveNovelReadSettings(Context context, NovelReadSettingBean settings) {
        BasePrefs.putObject(KEY_NOVEL_READ_SETTINGS, settings);
    }

    /**
     * Null when no novel has been read.
     */
    public static NovelBean[] getReadNovels(Context context) {
        return BasePrefs.getObject(KEY_READ_NOVELS, NovelBean[].class);
    }

    /**
     * Puts the novel first, replacing the earlier entry of its story.
     */
    public static void addReadNovel(Context context, NovelBean novel) {
        // The new entry goes first, so the list stays most recent first.
        List<NovelBean> novels = new ArrayList<>();
        novels.add(novel);
        NovelBean[] readNovels = getReadNovels(context);
        if (readNovels != null) {
            for (NovelBean readNovel : readNovels) {
                // Skips the older entry of the same story, e.g. a list of stories [5, 3, 8] after
                // reading 3 again becomes [3, 5, 8].
                if (readNovel.getStoryId() != novel.getStoryId()) {
                    novels.add(readNovel);
                }
            }
        }
        // The whole list is written back each time, and no cap is applied, so it grows by one
        // entry for every new story.
        BasePrefs.putObject(KEY_READ_NOVELS, novels);
    }

    public static NovelRecommendCategorys getNovelHomepageConfig(Context context) {
        return BasePrefs.getObject(KEY_NOVEL_HOMEPAGE_CONFIG, NovelRecommendCategorys.class);
    }

    public static void saveNovelHomepageConfig(Context context, NovelRecommendCategorys config) {
        // Replaces the stored config as a whole.
        BasePrefs.putObject(KEY_NOVEL_HOMEPAGE_CONFIG, config);
    }
}
