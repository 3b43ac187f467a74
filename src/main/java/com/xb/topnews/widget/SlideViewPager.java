/*
 * A ViewPager whose page swiping is gated by one flag that both touch paths check before handing
 * the event to the parent.
 */
package com.xb.topnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be stopped; its pages still get their touches.
 */
public class SlideViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes like a plain ViewPager until setSlide(false) is called.
     */
    private boolean mSlide = true;

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        mSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without asking the parent leaves the touch stream with the child pages
        // instead of taking it for a swipe.
        return mSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits, so while sliding is off the pager neither consumes nor scrolls on
        // touches that reach it directly.
        return mSlide && super.onTouchEvent(ev);
    }
}
