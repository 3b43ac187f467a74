/*
 * Three nested empty types, with FinishedBean and DataBean inside; none holds data.
 */
package com.xb.topnews.net.bean;

public class HomeTopGiftBean {

    public static class FinishedBean {

        public static class DataBean {
        }
    }
}
