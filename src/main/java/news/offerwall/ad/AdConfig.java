/*
 * Shared singleton that answers ad feature questions from the stored remote config.
 */
package news.offerwall.ad;

import com.xb.topnews.NewsApplication;
import com.xb.topnews.net.bean.RemoteConfig;

import news.offerwall.ConfigManager;

public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the reader offers a rewarded video, as the remote config says.
     */
    public boolean isRewardedVideoEnabled() {
        RemoteConfig config = ConfigManager.getInstance(NewsApplication.getInstance()).getRemoteConfig();
        // A null config or a null SSP section both give false, so the rewarded video is off before
        // the first successful fetch.
        return config != null && config.getSspAdvertCfg() != null && config.getSspAdvertCfg().isRewardedVideoEnabled();
    }
}
