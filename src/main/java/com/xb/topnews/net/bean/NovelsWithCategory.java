/*
 * Pairs one NovelCategory with its NovelBean array. Both can be replaced through setters and are
 * returned as stored.
 */
package com.xb.topnews.net.bean;

public class NovelsWithCategory {
    private NovelCategory category;
    private NovelBean[] list;

    public NovelCategory getCategory() {
        return category;
    }

    public void setCategory(NovelCategory category) {
        this.category = category;
    }

    public NovelBean[] getList() {
        return list;
    }

    public void setList(NovelBean[] list) {
        this.list = list;
    }
}
