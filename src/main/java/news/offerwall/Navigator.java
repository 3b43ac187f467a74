package news.offerwall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.URLUtil;

import com.xb.topnews.net.bean.NoticMsg;
import com.xb.topnews.views.LoginActivity;
import com.xb.topnews.views.MainTabActivity;
import com.xb.topnews.views.homeminientry.HomeMiniEntryActivity;
import com.xb.topnews.views.novel.NovelCategoryActivity;
import com.xb.topnews.views.novel.NovelDetailActivity;
import com.xb.topnews.views.novel.NovelRecentlyViewedActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens links: xblocal://&lt;name&gt;?k=v opens the app's screen of that name (the query parameters
 * become string extras), web links open in the browser.
 */
public final class Navigator {
    private static final String TAG = "Navigator";

    /**
     * The screens that xblocal:// links open, by name.
     */
    private static final Map<String, Class<? extends Activity>> SCREENS = new HashMap<>();

    static {
        // One line a screen: SCREENS.put("<name>", TheActivity.class);
        SCREENS.put("login", LoginActivity.class);
        SCREENS.put("home_mini_entry", HomeMiniEntryActivity.class);
        SCREENS.put("novel_detail", NovelDetailActivity.class);
        SCREENS.put("novel_category", NovelCategoryActivity.class);
        SCREENS.put("novel_recently_viewed", NovelRecentlyViewedActivity.class);
    }

    private Navigator() {
    }

    /**
     * from and title tell where the link was tapped and what it is called; neither changes where
     * it leads.
     */
    public static void openLink(Activity activity, String url, Bundle extras, int from, String title) {
        if (url != null && url.startsWith("xblocal:")) {
            openLocalLink(activity, extras, url, false);
        } else if (URLUtil.isNetworkUrl(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            Log.w(TAG, "no way to open " + url);
        }
    }

    /**
     * Opens the screen that an xblocal:// link names, with extras added to its intent, and finishes
     * activity when finish is set. Other links and unknown names are ignored.
     */
    public static void openLocalLink(Activity activity, Bundle extras, String url, boolean finish) {
        Uri uri = url == null ? null : Uri.parse(url);
        Class<? extends Activity> screen = uri != null && "xblocal".equals(uri.getScheme()) ? SCREENS.get(uri.getHost()) : null;
        if (screen == null) {
            Log.w(TAG, "no screen for " + url);
            return;
        }
        Intent intent = new Intent(activity, screen);
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Opens a notice's link. clickAction tells how it was reached; it does not change where it
     * leads.
     */
    public static void openNotic(Activity activity, NoticMsg msg, String clickAction, boolean isLastActivity) {
        openPushLink(activity, msg.getMsgId(), 0, 0, msg.getLink(), isLastActivity);
    }

    /**
     * Opens a push's link, over the launcher when the app had no other screen. msgId, type and
     * contentId name the push and what it shows; the link alone decides where it leads.
     */
    public static void openPushLink(Activity activity, String msgId, int type, long contentId, String link,
                                    boolean isLastActivity) {
        if (isLastActivity) {
            activity.startActivity(new Intent(activity, MainTabActivity.class));
        }
        openLink(activity, link, null, 0, null);
    }
}
