/*
 * Lists the user's published comments on the shared paged-list layout in single-choice mode. The
 * delete button sends the checked comment to the presenter, and the layout's delete-all button is
 * hidden.
 */
package com.xb.topnews.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import b1.y.b.n1.listpresenter.CommentListPresenter;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.PublishedComment;
import com.xb.topnews.net.bean.PublishedCommentWrapper;

/**
 * The comments the logged-in user published: select one and delete it.
 */
public class PublishedCommentsActivity extends PagedListActivity<PublishedCommentWrapper, PublishedComment, CommentListPresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        findViewById(R.id.delete_all).setVisibility(View.GONE);
        findViewById(R.id.delete).setOnClickListener(v -> {
            int position = listView.getCheckedItemPosition();
            // The position is INVALID_POSITION when no row is checked, which is also the case
            // after every reload, since setData clears choices.
            if (position != ListView.INVALID_POSITION) {
                presenter.deleteComment(adapter.getItem(position));
            }
        });
    }

    /**
     * No target user: the server lists the session's own comments.
     */
    @Override
    public CommentListPresenter createPresenter() {
        return new CommentListPresenter(0);
    }
}
