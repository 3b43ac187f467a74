/*
 * Stand-in for the rewarded-video ad manager and its ad network providers, which
 * cannot be had here: its video is RewardedVideoAdActivity, a plain screen that shows "Ad" and
 * counts as watched to the end when closed.
 */
package app.news.core.ad;

import android.content.Context;
import android.content.Intent;

public class RewardedAdManager {
    private static final RewardedAdManager INSTANCE = new RewardedAdManager();

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The screen that plays a rewarded video; its result carries boolean extra.ad_completed.
     */
    public Intent getRewardedVideoIntent(Context context, String placement, String source) {
        return new Intent(context, RewardedVideoAdActivity.class);
    }
}
