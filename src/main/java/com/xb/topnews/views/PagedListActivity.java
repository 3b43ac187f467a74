/*
 * Subclasses supply the presenter and may add buttons to the shared layout. The base attaches the
 * presenter to itself as the PagedView, forwards onResume to it and detaches it in onDestroy.
 * stateView and listView are never visible together: showState swaps them, and setData refills the
 * adapter and clears any checked rows.
 */
package com.xb.topnews.views;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mytopnews.app.R;

import core.news.app.ui.base.BaseListPresenter;
import core.news.app.view.PagedView;

/**
 * A screen of a paged list: the presenter from createPresenter() loads the first page when the
 * screen is created and the next one when the list is scrolled to its end. A row shows its item's
 * toString(). The loading, empty and error states take the list's place; a tap on them reloads.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class PagedListActivity<D extends BaseListPresenter.Page<I>, I, P extends BaseListPresenter> extends BaseActivity implements PagedView<D> {
    public P presenter;
    public ListView listView;
    public TextView stateView;
    // Rows use the activated layout, so checked rows in a choice mode are highlighted.
    public ArrayAdapter<I> adapter;

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paged_list);
        listView = findViewById(R.id.list);
        stateView = findViewById(R.id.state);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires on every scroll callback while the last row is on screen. For example,
                // first 10, visible 5 and total 15 give 15 >= 15. The total > 0 test stops an
                // empty list, where 0 + 0 >= 0, from asking for a page.
                if (total > 0 && first + visible >= total) {
                    presenter.loadPage();
                }
            }
        });
        stateView.setOnClickListener(v -> load());
        // Created after the views exist, because load calls showLoading, which needs stateView and
        // listView.
        presenter = createPresenter();
        presenter.attachView(this);
        load();
    }

    private void load() {
        // Loading is shown before the request, so a reply that arrives at once is not covered up
        // by the loading state.
        showLoading();
        presenter.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setData(D data) {
        // Old checked positions would point at whatever new row takes their index, so they are
        // cleared along with the rows.
        listView.clearChoices();
        adapter.clear();
        adapter.addAll(data.getList());
    }

    @Override
    public void showLoading() {
        showState(getString(R.string.list_loading));
    }

    @Override
    public void showContent() {
        showState(null);
    }

    @Override
    public void showEmptyView() {
        showState(getString(R.string.lce_empty));
    }

    @Override
    public void showError(String msg) {
        // A null or empty message falls back to the generic error text.
        showState(TextUtils.isEmpty(msg) ? getString(R.string.lce_error) : msg);
    }

    /**
     * Shows the state's text in the list's place, or the list when text is null.
     */
    private void showState(String text) {
        stateView.setText(text);
        stateView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        listView.setVisibility(text == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void loadCompleted() {
    }

    @Override
    public void loadFinished() {
    }

    @Override
    public Context getContext() {
        return this;
    }
}
