/*
 * Stand-in for the interstitial ad manager and its ad network providers, which
 * cannot be had here: its ad is InterstitialAdActivity, a plain screen that shows "Ad".
 */
package app.news.core.ad;

import android.content.Context;
import android.content.Intent;

public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The screen that shows an interstitial ad for the placement.
     */
    public Intent getAdIntent(Context context, String placement) {
        return new Intent(context, InterstitialAdActivity.class);
    }
}
