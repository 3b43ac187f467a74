/*
 * Base for one network's native ad holders: it hands the item view to AdViewHolder and leaves the
 * image width to each subclass.
 */
package news.offerwall.alliance.ui.holder;

import android.view.View;

import news.offerwall.ad.render.AdViewHolder;

/**
 * The view of a Facebook native ad; the image takes getImageWidth() pixels.
 */
public abstract class FacebookBaseViewHolder extends AdViewHolder {
    public FacebookBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract int getImageWidth();
}
