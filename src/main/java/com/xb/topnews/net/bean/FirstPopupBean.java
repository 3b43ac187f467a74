/*
 * Read-only description of a popup: text fields, an image, a link and an int focus, exposed only
 * through getters. Nothing in this class assigns them, so an unset field reads as null, or as 0
 * for focus.
 */
package com.xb.topnews.net.bean;

public class FirstPopupBean {
    private String taskName;
    private String[] taskLocations;
    private int focus;
    private String title;
    private String text;
    private String image;
    private String buttonText;
    private String link;

    public String getTaskName() {
        return taskName;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to it change this bean.
     */
    public String[] getTaskLocations() {
        return taskLocations;
    }

    /**
     * Seconds the popup waits before it shows; 0 or less shows it at once.
     */
    public int getFocus() {
        return focus;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Where the button leads; the web popup shows this page.
     */
    public String getLink() {
        return link;
    }
}
