/*
 * A ListWrapper page fixed to PublishedComment items, adding nothing else.
 */
package com.xb.topnews.net.bean;

public class PublishedCommentWrapper extends ListWrapper<PublishedComment> {
}
