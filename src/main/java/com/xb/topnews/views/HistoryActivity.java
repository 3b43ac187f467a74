/*
 * Shows the reading history through PagedListActivity in multiple-choice mode. The delete button
 * collects the content ids of the checked rows and hands them to the presenter; delete all needs
 * no selection.
 */
package com.xb.topnews.views;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ListView;
import android.widget.Toast;

import b1.y.b.n1.listpresenter.HistoryListPresenter;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.History;
import com.xb.topnews.net.bean.ListWrapper;

import java.util.HashSet;
import java.util.Set;

/**
 * The reading history: select items and delete them, or delete all.
 */
public class HistoryActivity extends PagedListActivity<ListWrapper<History>, History, HistoryListPresenter> implements HistoryListPresenter.HistoryView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.delete).setOnClickListener(v -> {
            Set<Long> ids = new HashSet<>();
            // The array can keep entries whose value is false after a row is unchecked, hence the
            // valueAt test. Keys are adapter positions, which stay valid because setData clears
            // choices on every reload.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    ids.add(adapter.getItem(checked.keyAt(i)).getContentId());
                }
            }
            // Nothing is sent when no row is checked; the set also drops repeated ids.
            if (!ids.isEmpty()) {
                presenter.deleteHistories(ids);
            }
        });
        findViewById(R.id.delete_all).setOnClickListener(v -> presenter.deleteAllHistory());
    }

    @Override
    public HistoryListPresenter createPresenter() {
        return new HistoryListPresenter();
    }

    @Override
    public void removeSelectionSuccess() {
        showToast(R.string.list_deleted, Toast.LENGTH_SHORT);
    }
}
