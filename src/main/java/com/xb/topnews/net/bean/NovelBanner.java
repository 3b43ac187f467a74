/*
 * Holds a banner's cover and link, both read-only through getters.
 */
package com.xb.topnews.net.bean;

public class NovelBanner {
    private String cover;
    private String link;

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }
}
