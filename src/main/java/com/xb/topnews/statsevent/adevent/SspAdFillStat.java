/*
 * An SspAdStat sent under the event name ssp_ad_fill.
 */
package com.xb.topnews.statsevent.adevent;

/**
 * Whether an ad slot was filled.
 */
public class SspAdFillStat extends SspAdStat {
    public SspAdFillStat(AdAllInfo info) {
        super("ssp_ad_fill", info);
    }
}
