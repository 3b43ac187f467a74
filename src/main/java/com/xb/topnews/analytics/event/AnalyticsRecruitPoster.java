/*
 * Holds only the share-way enum, which has a single constant.
 */
package com.xb.topnews.analytics.event;

public class AnalyticsRecruitPoster {

    public enum PosterShareWay {
        FACEBOOK
    }
}
