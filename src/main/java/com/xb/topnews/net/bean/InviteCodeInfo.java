package com.xb.topnews.net.bean;

import java.util.List;

public class InviteCodeInfo {
    private List<String> imageList;

    public List<String> getImageList() {
        return imageList;
    }
}
