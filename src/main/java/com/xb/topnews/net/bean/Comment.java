/*
 * Holds only a comment id with no setter; PublishedComment adds content text.
 */
package com.xb.topnews.net.bean;

public class Comment {
    private long id;

    public long getId() {
        return id;
    }
}
