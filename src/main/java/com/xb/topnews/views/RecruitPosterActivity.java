/*
 * Loads the recruit poster through RecruitPosterTask and fills the poster layout's image area with
 * one image per page URL, reusing InviteCodeActivity.showImages. The code text view in that layout
 * is left untouched.
 */
package com.xb.topnews.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.presenter.DataView;
import app.task.ui.RecruitPosterTask;

import com.mytopnews.app.R;
import com.xb.topnews.mvp.MvpLceActivity;
import com.xb.topnews.net.bean.RecruitPosterInfo;

/**
 * The pages of the recruit poster.
 */
public class RecruitPosterActivity extends MvpLceActivity<RecruitPosterInfo, DataView<RecruitPosterInfo>, RecruitPosterTask> {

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
    public RecruitPosterTask createPresenter() {
        return new RecruitPosterTask();
    }

    @Override
    public void setData(RecruitPosterInfo info) {
        // Each reload replaces the images, because showImages clears the group first.
        InviteCodeActivity.showImages(findViewById(R.id.images), info.getPageList());
    }
}
