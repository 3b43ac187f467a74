/*
 * A stat event named push that wraps one PushEventInfo. source is fixed at construction, while
 * network, action, appOpened and msgId are public and mutable. They can therefore be filled in
 * after the info object exists.
 */
package com.xb.topnews.statsevent;

import core.news.stats.event.StatEvent;

/**
 * What happened to a push message.
 */
public class PushStat extends StatEvent {
    public final PushEventInfo info;

    public PushStat(PushEventInfo info) {
        super("push");
        this.info = info;
    }

    public static class PushEventInfo {
        public final String source;
        public String network;
        public PushAction action;
        public boolean appOpened;
        public String msgId;

        public PushEventInfo(String source) {
            this.source = source;
        }
    }

    public enum PushAction {
        REMOVE, OPEN
    }
}
