/*
 * Declares no fields, so Gson decodes any object into an empty instance.
 */
package com.xb.topnews.ad.ssp.bean;

public class AdvertLinkInfo {
}
