package com.xb.topnews.net.bean;

public class PublishedCommentWrapper {
    private PublishedComment[] list;

    public PublishedComment[] getList() {
        return list;
    }

    public void setList(PublishedComment[] list) {
        this.list = list;
    }
}
