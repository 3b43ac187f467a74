/*
 * Binds an advert news item through two child views, looked up once in the constructor, and sizes
 * the image when a positive width is given.
 */
package com.xb.topnews.adapter.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mytopnews.app.R;
import com.xb.topnews.ad.ssp.bean.SspAdvert;
import com.xb.topnews.net.bean.News;

import news.offerwall.Navigator;

/**
 * An SSP advert item: its title and image; a tap opens its link.
 */
public class BaseAdViewHolder extends RecyclerView.ViewHolder {
    public final TextView tvTitle;
    public final SimpleDraweeView ivImage;

    public BaseAdViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.ad_title);
        ivImage = itemView.findViewById(R.id.ad_image);
    }

    /**
     * The image's width in pixels, its height 9/16 of that; 0 keeps the layout's size.
     */
    public int getImageWidth() {
        return 0;
    }

    public void showNews(News news, boolean reward) {
        // The news must carry an SspAdvert; any other advert type makes this cast throw
        // ClassCastException.
        SspAdvert advert = (SspAdvert) news.getAdvert();
        tvTitle.setText(advert.getTitle());
        int width = getImageWidth();
        if (width > 0) {
            ViewGroup.LayoutParams params = ivImage.getLayoutParams();
            params.width = width;
            // Integer maths: a width of 320 gives 180, and 100 gives 56.
            params.height = width * 9 / 16;
        }
        ivImage.setImageURI(advert.getImage());
        // The item view's context must be an Activity, because it is cast to one when tapped.
        itemView.setOnClickListener(v -> Navigator.openLink((Activity) v.getContext(), advert.getLink(), null, 0, advert.getTitle()));
    }
}
