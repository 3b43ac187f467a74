package com.xb.topnews.net.bean;

public class PullNewsWrapper {
    private News[] list;
    /**
     * Set while later pages follow.
     */
    private String pageToken;

    public News[] getList() {
        return list;
    }

    public String getPageToken() {
        return pageToken;
    }
}
