/*
 * One slider holding an image and a link, each settable. ImageSlidersView loads the image and
 * opens the link when the slider is tapped.
 */
package com.xb.topnews.net.bean;

public class ImageSlider {
    private String image;
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
