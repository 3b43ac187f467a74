/*
 * A News that also carries a uniqueId and an author. toString returns the inherited title, which
 * is null if unset.
 */
package com.xb.topnews.net.bean;

public class History extends News {
    private String uniqueId;
    private User author;

    public String getUniqueId() {
        return uniqueId;
    }

    public User getAuthor() {
        return author;
    }

    @Override
    public String toString() {
        return getTitle();
    }
}
