/*
 * Ties a fragment to a paged-list presenter. onViewCreated wraps getContentView() in LceViews,
 * attaches the presenter from createPresenter() and loads the first data, and onResume forwards to
 * the presenter. At most one ProgressDialog is held, and onDestroyView closes it before detaching
 * the presenter.
 */
package com.xb.topnews.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.core.toast.ToastUtils;
import core.news.app.ui.base.BaseListPresenter;
import core.news.app.view.PagedView;

/**
 * A fragment that shows a paged list of M through its list presenter P: when its view is created
 * the presenter from createPresenter() is attached to it and loads the first page, with loading,
 * content and error views around (for the fragment's root view: inside) getContentView().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class MvpLceFragment<M, V, P extends BaseListPresenter> extends Fragment implements PagedView<M> {
    public P presenter;
    private LceViews lce;
    private ProgressDialog progressDialog;

    @NonNull
    public abstract View getContentView();

    public abstract P createPresenter();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View content = getContentView();
        // When the content is the root view itself, LceViews adds its views inside it instead of
        // wrapping it, and the root's other children count as content.
        lce = new LceViews(content, content == view, new View.OnClickListener() {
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
        // Retry and the first load both come here: spinner first, then the presenter's loadData.
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onViewCreated having set presenter, so createPresenter must not return null.
        presenter.onResume();
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed while the fragment's views still exist, so it does not outlive
        // them.
        dismissProgressDialog();
        presenter.detachView();
        super.onDestroyView();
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
    public void showToast(String msg) {
        ToastUtils.show(getContext(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showProgressDialog(String msg, boolean cancelable) {
        // Any dialog already showing is closed first, so at most one is open; the new one is
        // indeterminate and has no title.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(getContext(), null, msg, true, cancelable);
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second dismiss call do nothing.
            progressDialog = null;
        }
    }
}
