/*
 * A stat event named first_pop_close that carries the popup's task name and the tab; both are
 * fixed at construction.
 */
package com.xb.topnews.statsevent;

import core.news.stats.event.StatEvent;

/**
 * The first popup was closed: its task and the tab it was shown on.
 */
public class FirstPopCloseStat extends StatEvent {
    public final String taskName;
    public final String tab;

    public FirstPopCloseStat(String taskName, String tab) {
        super("first_pop_close");
        this.taskName = taskName;
        this.tab = tab;
    }
}
