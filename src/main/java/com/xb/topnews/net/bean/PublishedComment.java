/*
 * A Comment with content text; toString returns that content, which may be null.
 */
package com.xb.topnews.net.bean;

public class PublishedComment extends Comment {
    private String content;

    @Override
    public String toString() {
        return content;
    }
}
