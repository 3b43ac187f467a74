/*
 * Loads the user's invite code through InviteCodeTask and shows the code text with one image per
 * poster URL beneath it. showImages is shared with RecruitPosterActivity, which uses the same
 * layout.
 */
package com.xb.topnews.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.presenter.DataView;
import app.task.ui.InviteCodeTask;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mytopnews.app.R;
import com.xb.topnews.mvp.MvpLceActivity;
import com.xb.topnews.net.bean.InviteCodeInfo;

import java.util.List;

/**
 * The user's invite code above its poster images.
 */
public class InviteCodeActivity extends MvpLceActivity<InviteCodeInfo, DataView<InviteCodeInfo>, InviteCodeTask> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
    }

    @NonNull
    @Override
    public View getContentView() {
        return findViewById(R.id.content);
    }

    @Override
    public InviteCodeTask createPresenter() {
        return new InviteCodeTask();
    }

    @Override
    public void setData(InviteCodeInfo info) {
        ((TextView) findViewById(R.id.code)).setText(info.getInviteCode());
        showImages(findViewById(R.id.images), info.getImageList());
    }

    /**
     * Puts one poster-shaped image per URL into images, in place of those it held.
     */
    static void showImages(ViewGroup images, List<String> urls) {
        // The group is cleared first, so a repeated setData replaces the images instead of adding
        // a second set.
        images.removeAllViews();
        // An empty list leaves the group with no children.
        for (String url : urls) {
            SimpleDraweeView image = new SimpleDraweeView(images.getContext());
            // The ratio is width over height: a 540-pixel-wide image is laid out 960 pixels tall.
            image.setAspectRatio(0.5625f);
            image.setBackgroundResource(R.color.cover_placeholder);
            // The placeholder background colour shows until an image is drawn over it.
            image.setImageURI(url);
            images.addView(image);
        }
    }
}
