/*
 * Groups recommended novels, per-category novel lists and the categories. The getters return the
 * stored arrays themselves, and unset ones read as null.
 */
package com.xb.topnews.net.bean;

public class NovelRecommendCategorys {
    private NovelBean[] recommend;
    private NovelsWithCategory[] data;
    private NovelCategory[] categorys;

    public NovelBean[] getRecommend() {
        return recommend;
    }

    public NovelsWithCategory[] getData() {
        return data;
    }

    public NovelCategory[] getCategorys() {
        return categorys;
    }
}
