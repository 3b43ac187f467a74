/*
 * A ListWrapper page fixed to NovelBean items; it adds nothing else.
 */
package com.xb.topnews.net.bean;

public class NovelListWrapper extends ListWrapper<NovelBean> {
}
