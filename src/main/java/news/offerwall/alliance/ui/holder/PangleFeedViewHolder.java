/*
 * Concrete feed ad holder that only passes its item view to AdViewHolder.
 */
package news.offerwall.alliance.ui.holder;

import android.view.View;

import news.offerwall.ad.render.AdViewHolder;

/**
 * The view of a Pangle feed ad.
 */
public class PangleFeedViewHolder extends AdViewHolder {
    public PangleFeedViewHolder(View itemView) {
        super(itemView);
    }
}
