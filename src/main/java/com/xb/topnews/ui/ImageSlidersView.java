/*
 * A ViewPager that shows one page per ImageSlider. Each call to setImageSliders installs a fresh
 * adapter. The adapter builds a page's image view when the pager asks for it and attaches a tap
 * handler that opens that slider's link. It removes the view again when the page is destroyed.
 */
package com.xb.topnews.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.xb.topnews.adapter.NewsAdapter;
import com.xb.topnews.net.bean.ImageSlider;

import news.offerwall.Navigator;

/**
 * The banner slider: one image page a slider; a tap opens the slider's link.
 */
public class ImageSlidersView extends ViewPager {

    public ImageSlidersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSliders(final ImageSlider[] sliders) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // sliders must not be null, since its length is read whenever the pager counts
                // pages.
                return sliders.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page object, so an identity check
                // is the whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageSlider slider = sliders[position];
                SimpleDraweeView imageView = new SimpleDraweeView(getContext());
                NewsAdapter.setImageUri(imageView, slider.getImage(), true, true, 0, 0);
                // The cast requires the view's context to be an Activity; any other context throws
                // ClassCastException on tap.
                imageView.setOnClickListener(v -> Navigator.openLink((Activity) getContext(), slider.getLink(), null, 0, null));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
