/*
 * What AdvertData's decoder builds for type "alliance"; it adds no fields.
 */
package com.xb.topnews.ad.ssp.bean;

public class AllianceAdvert extends AdvertData {

    public static class Alliance {
    }
}
