/*
 * Holds at most one novel reward ad. The constructor starts the first load, and getRewardAd takes
 * the held ad, clears it and starts the next load, so two quick calls return the ad and then null
 * until the next answer arrives.
 */
package news.offerwall.ad;

import app.client.core.net.http.Callback;
import app.net.api.AdvertApi;

import com.xb.topnews.ad.ssp.bean.AdvertData;
import com.xb.topnews.ad.ssp.bean.SspAdvert;

/**
 * Keeps the novel reward ad loaded: getRewardAd("novel_reward") hands the loaded ad over and
 * loads the next; the first load starts when the app registers the service at start. Only SSP
 * adverts are kept: the alliance networks never fill.
 */
public class AdvertService {
    public static final String NOVEL_REWARD = "novel_reward";

    private AdvertData novelAd;
    /**
     * Keeps at most one request out at a time; both callbacks clear it.
     */
    private boolean loading;

    public AdvertService() {
        loadNovelAd();
    }

    /**
     * Null when no ad is loaded for the slot: the server had none, or it is still loading.
     */
    public RewardAd getRewardAd(String slot) {
        if (!NOVEL_REWARD.equals(slot)) {
            // Any other slot name gets null and starts no load.
            return null;
        }
        AdvertData ad = novelAd;
        // Cleared before returning, so the same ad is never handed out twice.
        novelAd = null;
        loadNovelAd();
        return ad == null ? null : new RewardAd(ad);
    }

    private void loadNovelAd() {
        if (loading) {
            return;
        }
        loading = true;
        AdvertApi.getNovelAd(new Callback<AdvertData>() {
            @Override
            public void onSuccess(AdvertData data) {
                loading = false;
                // A result that is not an SspAdvert is dropped, as if no ad had come.
                novelAd = data instanceof SspAdvert ? data : null;
            }

            @Override
            public void onFailure(int code, String msg) {
                // novelAd stays null; the next getRewardAd call starts another load.
                loading = false;
            }
        });
    }
}
