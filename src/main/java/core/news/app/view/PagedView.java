/*
 * A data view that adds a toast, a progress dialog and the two end-of-page signals
 * BaseListPresenter sends after each answer.
 */
package core.news.app.view;

import app.presenter.DataView;

/**
 * A view of a list that loads page by page. setData gets all pages loaded so far; after each page
 * loadCompleted (more to come) or loadFinished (that was the last) follows.
 */
public interface PagedView<D> extends DataView<D> {
    void showToast(String msg);

    void showProgressDialog(String msg, boolean cancelable);

    void dismissProgressDialog();

    void loadCompleted();

    void loadFinished();
}
