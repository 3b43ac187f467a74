package com.xb.topnews.views.novel;

import android.view.View;

import news.offerwall.alliance.ui.holder.FacebookBaseViewHolder;

class FacebookAdViewHolder extends FacebookBaseViewHolder {

    private final AdViewHolderFactory factory;

    public FacebookAdViewHolder(AdViewHolderFactory factory, View itemView) {
        super(itemView);
        this.factory = factory;
    }

    @Override
    public int getImageWidth() {
        // Screen width minus four times the 9 dp padding, the same width the SSP holders use. It
        // is read at call time, so screenWidth must already be set in onViewCreated.
        return factory.fragment.screenWidth - factory.padding * 4;
    }
}
