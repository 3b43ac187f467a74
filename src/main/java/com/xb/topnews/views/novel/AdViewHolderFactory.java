/*
 * Chooses the view holder for an alliance ad from its network name when NovelAdFragment's renderer
 * asks for one. Facebook and Mintegral ads get holders that keep this factory, so they can size
 * images from the fragment's screen width and this padding. Pangle and MoPub ads get the library's
 * feed holders. A null or unrecognised network yields null, and then the renderer produces no
 * view.
 */
package com.xb.topnews.views.novel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import news.offerwall.ad.AdvertHelper;
import news.offerwall.ad.render.AdViewHolder;
import news.offerwall.ad.render.BaseAdViewHolderFactory;
import news.offerwall.alliance.ui.holder.MopubFeedViewHolder;
import news.offerwall.alliance.ui.holder.PangleFeedViewHolder;

import com.mytopnews.app.R;

class AdViewHolderFactory extends BaseAdViewHolderFactory {

    /**
     * The fragment's screenWidth is read by the holders when they size images, not when they are
     * created.
     */
    final NovelAdFragment fragment;
    /**
     * Padding in pixels, 9 dp as converted by the fragment. Image width is screenWidth minus four
     * times this value.
     */
    final int padding;

    public AdViewHolderFactory(NovelAdFragment fragment, int padding) {
        this.fragment = fragment;
        this.padding = padding;
    }

    @Override
    public AdViewHolder createViewHolder(ViewGroup parent, String network, int positionHint) {
        // A null network returns no holder before any comparison is made.
        if (network == null) {
            return null;
        }

        // Calling equals on the enum constant's value keeps the comparison null-tolerant, and the
        // order of the branches has no effect because each name matches at most one.
        if (AdvertHelper.AdvertNetwork.FACEBOOK.value.equals(network)) {
            View fbView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_facebook_ad, parent, false);
            return new FacebookAdViewHolder(this, fbView);
        } else if (AdvertHelper.AdvertNetwork.MINTEGRAL.value.equals(network)) {
            View mtgView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_mintegral_ad, parent, false);
            return new MintegralAdViewHolder(this, mtgView);
        } else if (AdvertHelper.AdvertNetwork.PANGLE.value.equals(network)) {
            return new PangleFeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pangle_ad_feeds, parent, false));
        } else if (AdvertHelper.AdvertNetwork.MOPUB.value.equals(network)) {
            return new MopubFeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_mopub_ad_container, parent, false));
        }
        return null;
    }

}
