package com.xb.topnews.views.novel;

import android.view.View;

import news.offerwall.alliance.ui.holder.MintegralBaseViewHolder;

class MintegralAdViewHolder extends MintegralBaseViewHolder {

    private final AdViewHolderFactory factory;

    public MintegralAdViewHolder(AdViewHolderFactory factory, View itemView) {
        super(itemView);
        this.factory = factory;
    }

    @Override
    public int getImageWidth() {
        // Screen width minus four times the 9 dp padding, read at call time from the fragment's
        // screenWidth.
        return factory.fragment.screenWidth - factory.padding * 4;
    }

}
