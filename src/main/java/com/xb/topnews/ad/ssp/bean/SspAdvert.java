/*
 * Decoded when "type" is not "alliance"; BaseAdViewHolder shows its title and image and opens its
 * link on tap.
 */
package com.xb.topnews.ad.ssp.bean;

public class SspAdvert extends AdvertData {
    private String title;
    private String image;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
