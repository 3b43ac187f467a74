package com.xb.topnews.net.bean;

import core.news.app.ui.base.BaseListPresenter;

public class PublishedCommentWrapper implements BaseListPresenter.Page<PublishedComment> {
    private PublishedComment[] list;
    private String pageToken;

    public PublishedComment[] getList() {
        return list;
    }

    public void setList(PublishedComment[] list) {
        this.list = list;
    }

    @Override
    public String getPageToken() {
        return pageToken;
    }
}
