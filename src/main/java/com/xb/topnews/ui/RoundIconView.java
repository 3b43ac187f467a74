/*
 * Shows an image clipped to a circle: the rounding is set on the Drawee hierarchy when the view is
 * inflated from XML, and setCover passes the URL to NewsAdapter.setImageUri.
 */
package com.xb.topnews.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xb.topnews.adapter.NewsAdapter;

/**
 * An image drawn as a circle.
 */
public class RoundIconView extends SimpleDraweeView {

    public RoundIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public void setCover(String url) {
        NewsAdapter.setImageUri(this, url, true, true, 0, 0);
    }
}
