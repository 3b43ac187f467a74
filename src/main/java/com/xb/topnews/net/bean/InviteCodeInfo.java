/*
 * Holds an invite code and a list of images. getImageList returns the stored list itself, not a
 * copy.
 */
package com.xb.topnews.net.bean;

import java.util.List;

public class InviteCodeInfo {
    private String inviteCode;
    private List<String> imageList;

    public String getInviteCode() {
        return inviteCode;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
