package com.xb.topnews.net.bean;

public class PublishedComment {
    private long id;

    public long getId() {
        return id;
    }
}
