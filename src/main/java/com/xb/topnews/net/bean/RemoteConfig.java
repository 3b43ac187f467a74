/*
 * Holds remote settings read through getters. SspAdvertCfg carries the novel reader's ad pacing,
 * the banner alliance list and a rewarded-video switch. Unlike the other types, NovelAdConfig has
 * setters, so its numbers can be changed after the config is built. HomeMiniEntry and
 * PullNotifyScene stand on their own here.
 */
package com.xb.topnews.net.bean;

import com.xb.topnews.ad.ssp.bean.AllianceAdvert;

public class RemoteConfig {
    private SspAdvertCfg sspAdvertCfg;

    public SspAdvertCfg getSspAdvertCfg() {
        return sspAdvertCfg;
    }

    public static class SspAdvertCfg {
        private NovelAdConfig novelAdConfig;
        private AllianceAdvert.Alliance[] novelBannerAds;
        /**
         * Starts false in a new object, so an unset switch reads as false.
         */
        private boolean rewardedVideoEnabled;

        public NovelAdConfig getNovelAdConfig() {
            return novelAdConfig;
        }

        public AllianceAdvert.Alliance[] getNovelBannerAds() {
            return novelBannerAds;
        }

        public boolean isRewardedVideoEnabled() {
            return rewardedVideoEnabled;
        }
    }

    /**
     * Ad pacing in the novel reader. Frequencies count pages, durations are in seconds and the
     * skip duration in minutes.
     */
    public static class NovelAdConfig {
        /**
         * All five fields start at 0 in a new object, so any value left unset reads as 0.
         */
        private int showFrequency;
        private int showInterstitialAdFrequency;
        private int showAdDuration;
        private int showAdDurationFrequency;
        /**
         * A float, so fractions are allowed: in minutes, 1.5 means 90 seconds and 0.25 means 15
         * seconds.
         */
        private float skipAdDuration;

        public int getShowFrequency() {
            return showFrequency;
        }

        public void setShowFrequency(int showFrequency) {
            this.showFrequency = showFrequency;
        }

        public int getShowInterstitialAdFrequency() {
            return showInterstitialAdFrequency;
        }

        public void setShowInterstitialAdFrequency(int showInterstitialAdFrequency) {
            this.showInterstitialAdFrequency = showInterstitialAdFrequency;
        }

        public int getShowAdDuration() {
            return showAdDuration;
        }

        public void setShowAdDuration(int showAdDuration) {
            this.showAdDuration = showAdDuration;
        }

        public int getShowAdDurationFrequency() {
            return showAdDurationFrequency;
        }

        public void setShowAdDurationFrequency(int showAdDurationFrequency) {
            this.showAdDurationFrequency = showAdDurationFrequency;
        }

        public float getSkipAdDuration() {
            return skipAdDuration;
        }

        public void setSkipAdDuration(float skipAdDuration) {
            this.skipAdDuration = skipAdDuration;
        }
    }

    /**
     * Has the same string fields as PinnedEntryBean.IconsBean, except that the target is named
     * link rather than url.
     */
    public static class HomeMiniEntry {
        private String id;
        private String title;
        private String icon;
        private String badge;
        private String link;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getBadge() {
            return badge;
        }

        public String getLink() {
            return link;
        }
    }

    public enum PullNotifyScene {
        LAUNCH(1);

        /**
         * The int sent for the scene; LAUNCH sends 1 although its ordinal is 0.
         */
        public final int paramValue;

        PullNotifyScene(int paramValue) {
            this.paramValue = paramValue;
        }
    }
}
