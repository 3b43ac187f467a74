/*
 * One page of results: an array of T, plus the page token that BaseListPresenter reads through its
 * Page interface. Subclasses fix T; NovelListWrapper, for example, fixes it to NovelBean.
 */
package com.xb.topnews.net.bean;

import core.news.app.ui.base.BaseListPresenter;

public class ListWrapper<T> implements BaseListPresenter.Page<T> {
    private T[] list;
    private String pageToken;

    public T[] getList() {
        return list;
    }

    public void setList(T[] list) {
        this.list = list;
    }

    @Override
    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
