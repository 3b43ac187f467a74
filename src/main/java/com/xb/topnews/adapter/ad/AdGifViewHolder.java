/*
 * Adds nothing to BaseAdViewHolder, so its image width stays 0.
 */
package com.xb.topnews.adapter.ad;

import android.view.View;

public class AdGifViewHolder extends BaseAdViewHolder {
    public AdGifViewHolder(View itemView) {
        super(itemView);
    }
}
