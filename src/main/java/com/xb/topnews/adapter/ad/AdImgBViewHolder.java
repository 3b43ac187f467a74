/*
 * Adds nothing to BaseAdViewHolder, so its image width stays 0.
 */
package com.xb.topnews.adapter.ad;

import android.view.View;

public class AdImgBViewHolder extends BaseAdViewHolder {
    public AdImgBViewHolder(View itemView) {
        super(itemView);
    }
}
