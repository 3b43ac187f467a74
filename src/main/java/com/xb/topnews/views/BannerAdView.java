/*
 * A frame that starts hidden and holds the reader's banner views. release removes every child and
 * hides the frame again, so it is back to a bare, gone state.
 */
package com.xb.topnews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xb.topnews.ad.ssp.bean.AllianceAdvert;

/**
 * The reader's banner, filled from the remote config's alliance banners. The alliance networks
 * never fill, so it stays empty and hidden.
 */
public class BannerAdView extends FrameLayout {
    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAdverts(AllianceAdvert.Alliance[] alliances) {
    }

    public void release() {
        removeAllViews();
        setVisibility(GONE);
    }
}
