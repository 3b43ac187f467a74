/*
 * Describes a page for the web popup; PopupWebManager reads only its URL and shows nothing for a
 * null one.
 */
package com.xb.topnews.localevent;

public class PopupWebViewEvent {
    private boolean offline;
    private boolean useCache;
    private String url;

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
