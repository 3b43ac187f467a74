/*
 * Builds one OPEN push event from the current network type and foreground state and sends it
 * through StatEventDispatcher.
 */
package core.base.app.push.report;

import com.xb.topnews.NewsApplication;
import com.xb.topnews.statsevent.PushStat;

import core.base.app.util.NetworkUtils;
import core.news.stats.event.StatEventDispatcher;

/**
 * Reports to the stats service that a push or notice was opened.
 */
public final class PushReporter {
    private PushReporter() {
    }

    public static void report() {
        NewsApplication app = NewsApplication.getInstance();
        PushStat.PushEventInfo ei = new PushStat.PushEventInfo(null);
        ei.network = NetworkUtils.getNetworkType(app);
        ei.action = PushStat.PushAction.OPEN;
        // Records whether the app was already in the foreground when the open happened.
        ei.appOpened = app.isAppInForground();
        StatEventDispatcher.dispatch(new PushStat(ei));
    }
}
