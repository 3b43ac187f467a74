/*
 * Subclasses choose, from the network name and parent view group, which AdViewHolder subclass
 * renders an ad.
 */
package news.offerwall.ad.render;

import android.view.ViewGroup;

/**
 * Makes the view holder for a network's ad; null for a network it has none for.
 */
public abstract class BaseAdViewHolderFactory {
    public abstract AdViewHolder createViewHolder(ViewGroup parent, String network, int positionHint);
}
