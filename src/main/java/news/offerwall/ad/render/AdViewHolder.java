/*
 * Pairs an ad view with its content; content is package-private, so it is set through
 * AdvertRenderer's bind and release in this package.
 */
package news.offerwall.ad.render;

import android.view.View;

import news.offerwall.ad.content.AdvertContent;

/**
 * The view of an alliance ad and the content bound to it.
 */
public class AdViewHolder {
    public final View itemView;
    AdvertContent content;

    public AdViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
