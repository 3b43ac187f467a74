/*
 * Declares an empty type and an empty nested Setting type; neither holds data.
 */
package com.xb.topnews.net.bean;

public class AppConfig {

    public static class Setting {
    }
}
