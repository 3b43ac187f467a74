package com.xb.topnews.ad.ssp.bean;

public class SspAdvert extends AdvertData {
}
