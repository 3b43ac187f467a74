/*
 * Holds a list of page strings; getPageList returns the stored list itself.
 */
package com.xb.topnews.net.bean;

import java.util.List;

public class RecruitPosterInfo {
    private List<String> pageList;

    public List<String> getPageList() {
        return pageList;
    }
}
