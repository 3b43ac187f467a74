/*
 * Holds one chapter's title and content, both read-only through getters.
 */
package com.xb.topnews.net.bean;

public class NovelChapterBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
