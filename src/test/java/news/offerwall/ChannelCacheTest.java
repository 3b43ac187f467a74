/*
 * Checks that ChannelCache keeps read novels newest first with a single entry per story, building
 * each NovelBean from JSON through ResponseParser.GSON.
 */
package news.offerwall;

import static org.junit.Assert.assertEquals;

import app.user.api.net.ResponseParser;

import com.xb.topnews.net.bean.NovelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelCacheTest {

    private static NovelBean novel(long storyId, int readChapter) {
        return ResponseParser.GSON.fromJson("{\"story_id\":" + storyId + ",\"read_chapter\":" + readChapter + "}", NovelBean.class);
    }

    @Test
    public void readNovelsAreMostRecentFirstWithOneEntryPerStory() {
        ChannelCache.addReadNovel(null, novel(1, 1));
        ChannelCache.addReadNovel(null, novel(2, 3));
        // Story 1 is read again at chapter 5, so the list should be story 1 (chapter 5), then
        // story 2 (chapter 3), with the chapter 1 entry gone.
        ChannelCache.addReadNovel(null, novel(1, 5));

        NovelBean[] novels = ChannelCache.getReadNovels(null);
        assertEquals(2, novels.length);
        assertEquals(1, novels[0].getStoryId());
        assertEquals(5, novels[0].getReadChapter());
        assertEquals(2, novels[1].getStoryId());
        assertEquals(3, novels[1].getReadChapter());
    }
}
