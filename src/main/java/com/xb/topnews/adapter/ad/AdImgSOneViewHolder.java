/*
 * Adds nothing to BaseAdViewHolder, so its image width stays 0.
 */
package com.xb.topnews.adapter.ad;

import android.view.View;

public class AdImgSOneViewHolder extends BaseAdViewHolder {
    public AdImgSOneViewHolder(View itemView) {
        super(itemView);
    }
}
