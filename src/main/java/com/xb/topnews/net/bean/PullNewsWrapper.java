/*
 * A ListWrapper page fixed to News items, with nothing added.
 */
package com.xb.topnews.net.bean;

public class PullNewsWrapper extends ListWrapper<News> {
}
