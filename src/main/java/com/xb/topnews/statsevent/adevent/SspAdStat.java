/*
 * Base of the ad stat events: a subclass passes its event name and one AdAllInfo, which bundles
 * AdInfo, OrderInfo and ResultInfo. AdInfo and OrderInfo each read their single value from a
 * presenter or advert at construction. Later changes to those sources do not reach the event.
 */
package com.xb.topnews.statsevent.adevent;

import com.xb.topnews.ad.ssp.bean.AdvertData;

import core.news.stats.event.StatEvent;
import news.offerwall.ad.AdvertPresenter;

/**
 * An event about one ad: the alliance ad that was shown (null for an SSP advert), the advert the
 * server ordered, and the result.
 */
public abstract class SspAdStat extends StatEvent {
    public final AdAllInfo info;

    protected SspAdStat(String event, AdAllInfo info) {
        super(event);
        this.info = info;
    }

    public static class AdAllInfo {
        public final AdInfo adInfo;
        public final OrderInfo orderInfo;
        public final ResultInfo resultInfo;

        public AdAllInfo(AdInfo adInfo, OrderInfo orderInfo, ResultInfo resultInfo) {
            this.adInfo = adInfo;
            this.orderInfo = orderInfo;
            this.resultInfo = resultInfo;
        }
    }

    public static class AdInfo {
        public final String network;

        public AdInfo(AdvertPresenter presenter) {
            // A null presenter, or a null result from getContent, throws NullPointerException
            // here.
            network = presenter.getContent().network;
        }
    }

    public static class OrderInfo {
        public final int styleId;

        public OrderInfo(AdvertData advert) {
            // A null advert throws NullPointerException; the style id is read once, here.
            styleId = advert.getStyleId();
        }
    }

    public static class ResultInfo {
        public final boolean hasAd;
        public final int errorCode;
        public final String errorMsg;
        public final int duration;

        public ResultInfo(boolean hasAd, int errorCode, String errorMsg, int duration) {
            this.hasAd = hasAd;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
            this.duration = duration;
        }
    }
}
