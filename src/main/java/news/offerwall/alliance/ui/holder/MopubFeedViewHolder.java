/*
 * Concrete feed ad holder that only passes its item view to AdViewHolder.
 */
package news.offerwall.alliance.ui.holder;

import android.view.View;

import news.offerwall.ad.render.AdViewHolder;

/**
 * The view of a Mopub feed ad.
 */
public class MopubFeedViewHolder extends AdViewHolder {
    public MopubFeedViewHolder(View itemView) {
        super(itemView);
    }
}
