/*
 * An empty type with no fields or methods, so it holds nothing.
 */
package com.xb.topnews.net.bean;

public class UnreadMessageCount {
}
