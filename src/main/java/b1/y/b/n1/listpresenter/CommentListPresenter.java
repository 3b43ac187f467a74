/*
 * Loads the published comments for one item id page by page through BaseListPresenter. It also
 * deletes a single comment on the server and then drops it from the list already loaded.
 */
package b1.y.b.n1.listpresenter;

import android.text.TextUtils;

import app.net.api.InteractionApi;
import app.client.core.net.http.Callback;
import core.news.app.ui.base.BaseListPresenter;
import core.news.app.view.PagedView;

import com.xb.topnews.net.bean.Comment;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.topnews.net.bean.PublishedComment;
import com.xb.topnews.net.bean.PublishedCommentWrapper;

import java.util.ArrayList;
import java.util.List;

public class CommentListPresenter extends BaseListPresenter<PagedView<PublishedCommentWrapper>, PublishedCommentWrapper, PublishedComment> {

    public long itemId;

    public CommentListPresenter(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public void loadData(String tag) {
        // The inherited cursor selects the page, and this presenter is the callback, so results go
        // through BaseListPresenter's success and failure handling.
        InteractionApi.getPublishedComments(itemId, cursor, this);
    }

    public void deleteComment(final Comment target) {
        InteractionApi.deleteComment(null,target.getId(), new Callback<EmptyResult>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached() && !TextUtils.isEmpty(msg)) {
                    getView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(EmptyResult result) {
                // If the view is gone when the reply arrives, nothing is updated, not even the
                // local data.
                if (isViewAttached()) {
                    List<PublishedComment> list = new ArrayList<>();
                    // Rebuilds the list without any entry whose id equals the target's, so
                    // duplicates are all removed; e.g. ids [5,7,5] with target 5 become [7].
                    for (PublishedComment comment : data.getList()) {
                        if (comment.getId() != target.getId()) {
                            list.add(comment);
                        }
                    }

                    data.setList(list.toArray(new PublishedComment[list.size()]));

                    getView().setData(data);

                    if (isListEmpty(data)) {
                        getView().showEmptyView();
                    }
                }
            }
        });
    }
}
