/*
 * Gives each enum constant a fixed int, paramValue, and that int is sent in place of the ordinal:
 * NOVEL sends 8 and ARTICLE sends 1, although both have ordinal 0.
 */
package com.xb.topnews.net.api;

/**
 * Read sources and ad sources, sent as their paramValue. NOVEL takes 8, a value that
 * app.net.api.ContentSource leaves unused, so every read_src code stays distinct.
 */
public class StatisticsAPI {

    public enum ReadSource {
        NOVEL(8);

        public final int paramValue;

        ReadSource(int paramValue) {
            this.paramValue = paramValue;
        }
    }

    public enum Source {
        ARTICLE(1);

        public final int paramValue;

        Source(int paramValue) {
            this.paramValue = paramValue;
        }
    }
}
