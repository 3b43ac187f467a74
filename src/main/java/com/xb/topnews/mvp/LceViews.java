/*
 * Switches one screen region between content, a spinner and an error text by toggling child
 * visibility in a single host group. The constructor builds the host and adds both state views
 * after the content, so they draw on top. It then starts on the content, and the show methods pick
 * which children are visible.
 */
package com.xb.topnews.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mytopnews.app.R;

/**
 * The loading and error views of an LCE screen, shown in place of its content. They go in a frame
 * put in the content view's place, or into the content view itself when it is a fragment's root
 * (whose own children are then the content). A tap on the error view calls retry.
 */
final class LceViews {
    private final ViewGroup host;
    private final ProgressBar loadingView;
    private final TextView errorView;

    /**
     * Outside mode needs content to have a parent already, since the parent is cast and used to
     * swap the new frame into content's slot.
     */
    LceViews(View content, boolean inside, View.OnClickListener retry) {
        Context context = content.getContext();
        if (inside) {
            host = (ViewGroup) content;
        } else {
            host = new FrameLayout(context);
            ViewGroup parent = (ViewGroup) content.getParent();
            int index = parent.indexOfChild(content);
            parent.removeViewAt(index);
            // Same index and layout params, so the frame takes content's place in the parent's
            // layout, and content then fills the frame.
            parent.addView(host, index, content.getLayoutParams());
            host.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingView = new ProgressBar(context);
        host.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setOnClickListener(retry);
        host.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts with the content visible and both state views gone.
        show(null);
    }

    void showLoading() {
        show(loadingView);
    }

    void showContent() {
        show(null);
    }

    /**
     * The empty state reuses the error view with another text, so tapping it also calls retry.
     */
    void showEmpty() {
        showError(errorView.getContext().getString(R.string.lce_empty));
    }

    void showError(String msg) {
        errorView.setText(TextUtils.isEmpty(msg) ? errorView.getContext().getString(R.string.lce_error) : msg);
        show(errorView);
    }

    /**
     * Shows state alone, or the content when state is null.
     */
    private void show(View state) {
        for (int i = 0; i < host.getChildCount(); i++) {
            View child = host.getChildAt(i);
            boolean content = child != loadingView && child != errorView;
            // E.g. with content, spinner and error as children, show(errorView) leaves only the
            // error visible. show(null) shows every child that is neither state view.
            child.setVisibility((state == null ? content : child == state) ? View.VISIBLE : View.GONE);
        }
    }
}
