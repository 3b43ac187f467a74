/*
 * A news item. Its only mutable state is the advert and, through updateTo, the deleted flag.
 * History extends it. The nested enums tie each constant to a fixed int rather than to its
 * ordinal.
 */
package com.xb.topnews.net.bean;

import com.xb.topnews.ad.ssp.bean.AdvertData;

public class News {
    private long contentId;
    private boolean deleted;
    private AdvertData advert;
    private String title;
    private String cover;

    public long getContentId() {
        return contentId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public AdvertData getAdvert() {
        return advert;
    }

    public void setAdvert(AdvertData advert) {
        this.advert = advert;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Takes on the state of a newer copy of the same news.
     */
    public void updateTo(News news) {
        // Copies only the deleted flag; id, title, cover and advert stay as they were. A null
        // argument throws NullPointerException.
        deleted = news.deleted;
    }

    public enum ItemType {
        SMALL_IMG(1);

        public final int value;

        ItemType(int value) {
            this.value = value;
        }
    }

    public enum EmotionType {
        HAPPY(1);

        private final int value;

        EmotionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
