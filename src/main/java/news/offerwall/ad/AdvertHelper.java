/*
 * Static entry points for the alliance ads of news items, plus the enum of network names; process
 * does nothing and both lookups return null, so callers must cope with having no presenter.
 */
package news.offerwall.ad;

import com.xb.topnews.net.bean.News;

public class AdvertHelper {

    /**
     * Asks the alliance network of the news' ad for its ad; the networks here are stand-ins that
     * never fill, so there is nothing to ask.
     */
    public static void process(News news) {
    }

    /**
     * A presenter for the alliance ad that its network filled for the news; null when none did
     * (always, here).
     */
    public static AdvertPresenter createAdvertPresenter(News news) {
        return null;
    }

    /**
     * The presenter already created for the news' alliance ad, or null.
     */
    public static AdvertPresenter findAdvertPresenter(News news) {
        return null;
    }

    /**
     * The alliance ad networks, by the name the server gives them.
     */
    public enum AdvertNetwork {
        FACEBOOK("facebook"),
        MINTEGRAL("mintegral"),
        PANGLE("pangle"),
        MOPUB("mopub");

        /**
         * The lowercase name for each network; a server string is matched against value, not
         * against name().
         */
        public final String value;

        AdvertNetwork(String value) {
            this.value = value;
        }
    }
}
