package com.xb.topnews.net.bean;

public class NovelListWrapper {
    private NovelBean[] list;

    public NovelBean[] getList() {
        return list;
    }
}
