/*
 * Stand-in for an ad network's rewarded-video screen: shows "Ad" and a close button;
 * closing it counts as watching to the end (extra.ad_completed = true).
 */
package app.news.core.ad;

import android.content.Intent;

public class RewardedVideoAdActivity extends InterstitialAdActivity {
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("extra.ad_completed", true));
        super.finish();
    }
}
