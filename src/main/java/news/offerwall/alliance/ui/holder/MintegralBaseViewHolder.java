/*
 * Base for one network's native ad holders: it hands the item view to AdViewHolder and leaves the
 * image width to each subclass.
 */
package news.offerwall.alliance.ui.holder;

import android.view.View;

import news.offerwall.ad.render.AdViewHolder;

/**
 * The view of a Mintegral native ad; the image takes getImageWidth() pixels.
 */
public abstract class MintegralBaseViewHolder extends AdViewHolder {
    public MintegralBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract int getImageWidth();
}
