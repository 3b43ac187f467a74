package com.xb.topnews.net.bean;

public class FirstPopupBean {
    private String taskName;
    private String[] taskLocations;
    private int focus;

    public String getTaskName() {
        return taskName;
    }

    public String[] getTaskLocations() {
        return taskLocations;
    }

    /**
     * Seconds the popup waits before it shows; 0 or less shows it at once.
     */
    public int getFocus() {
        return focus;
    }
}
