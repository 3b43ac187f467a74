/*
 * createView stores the holder as the view's tag, and bind and release find it again through that
 * tag, so they expect views made by createView. release checks the tag's type first and is static,
 * so it can be called on any view.
 */
package news.offerwall.ad.render;

import android.view.View;
import android.view.ViewGroup;

import news.offerwall.ad.content.AdvertContent;

/**
 * Puts alliance ads into views: createView makes the view from the factory's holder for the
 * content's network, bind and release attach the content to it and detach it.
 */
public class AdvertRenderer {
    private static final AdvertRenderer INSTANCE = new AdvertRenderer(null);

    private final BaseAdViewHolderFactory factory;

    public AdvertRenderer(BaseAdViewHolderFactory factory) {
        this.factory = factory;
    }

    public static AdvertRenderer getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the factory has no holder for the network.
     */
    public View createView(ViewGroup parent, AdvertContent content, int positionHint) {
        // positionHint is passed on to the factory unchanged.
        AdViewHolder holder = factory.createViewHolder(parent, content.network, positionHint);
        if (holder == null) {
            return null;
        }
        holder.itemView.setTag(holder);
        return holder.itemView;
    }

    /**
     * Casts the tag without a check, so a view not made by createView makes this throw.
     */
    public void bind(View view, AdvertContent content) {
        ((AdViewHolder) view.getTag()).content = content;
    }

    public static void release(View view) {
        // A view whose tag is not an AdViewHolder is left alone.
        if (view.getTag() instanceof AdViewHolder) {
            ((AdViewHolder) view.getTag()).content = null;
        }
    }
}
