/*
 * An immutable pair of a deep link's payload and its source; each source constant carries a fixed
 * lowercase string in paramValue.
 */
package com.xb.usermanager.bean.reportevent;

import com.google.gson.JsonObject;

/**
 * A deep link that opened the app: its data and where it came from.
 */
public class DeepLinkEvent {
    public enum Source {
        APPSFLYER("appsflyer");

        public final String paramValue;

        Source(String paramValue) {
            this.paramValue = paramValue;
        }
    }

    private final Source source;
    /**
     * The JsonObject is held as given, so changes the caller makes to it later show through
     * getData().
     */
    private final JsonObject data;

    public DeepLinkEvent(Source source, JsonObject data) {
        this.source = source;
        this.data = data;
    }

    public Source getSource() {
        return source;
    }

    public JsonObject getData() {
        return data;
    }
}
