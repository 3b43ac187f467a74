/*
 * Holds one string of content, read-only through its getter.
 */
package com.xb.topnews.net.bean;

public class NovelContentBean {
    private String content;

    public String getContent() {
        return content;
    }
}
