/*
 * Ties an activity to a presenter for one item of data. After the layout is set, onPostCreate
 * wraps getContentView() in LceViews, creates and attaches the presenter, then loads. Retry and
 * the first load share load(), which shows the spinner before asking the presenter; onDestroy
 * detaches it.
 */
package com.xb.topnews.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.presenter.BasePresenter;
import app.presenter.DataView;

import com.xb.topnews.views.BaseActivity;

/**
 * An activity that shows one piece of data M through its presenter P: once onCreate has set the
 * layout, the presenter from createPresenter() is attached to it and loads, with loading, content
 * and error views around getContentView().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class MvpLceActivity<M, V, P extends BasePresenter> extends BaseActivity implements DataView<M> {
    public P presenter;
    private LceViews lce;

    @NonNull
    public abstract View getContentView();

    public abstract P createPresenter();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate so the layout from onCreate is in place. The content view must have
        // a parent, because LceViews wraps it from outside.
        lce = new LceViews(getContentView(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        presenter = createPresenter();
        presenter.attachView(this);
        load();
    }

    private void load() {
        showLoading();
        presenter.load();
    }

    @Override
    protected void onDestroy() {
        // presenter is still null if the activity is destroyed before onPostCreate ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        lce.showLoading();
    }

    @Override
    public void showContent() {
        lce.showContent();
    }

    @Override
    public void showEmptyView() {
        lce.showEmpty();
    }

    @Override
    public void showError(String msg) {
        lce.showError(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
