package com.xb.topnews.views.novel;

import android.content.Context;
import android.widget.GridView;

public class NovelRecommendGridView extends GridView {

    public NovelRecommendGridView(Context context) {
        super(context);
    }

    /**
     * Shifting by 2 keeps the size within the 30 bits a MeasureSpec leaves after its mode bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a huge AT_MOST height so every row is laid out (no inner scrolling).
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));

    }


}
