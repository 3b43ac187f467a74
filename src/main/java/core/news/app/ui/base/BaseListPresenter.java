/*
 * loadData() restarts from the first page, and loadPage() asks for the next one only when no
 * request is out, the list is not finished and a first page exists; both set firstPage and loading
 * before calling the subclass hook. The subclass must deliver the answer to this presenter's
 * onSuccess or onFailure, which clear loading, replace or extend data, update the cursor and
 * finished flag, and then drive the attached view. State survives detachView, so an answer that
 * arrives with no view still updates data.
 */
package core.news.app.ui.base;

import android.text.TextUtils;

import java.util.Arrays;

import app.client.core.net.http.Callback;
import core.news.app.view.PagedView;

/**
 * Loads a list page by page. The hook loadData(tag) requests one page with this presenter as its
 * callback; tag (and the field cursor) is the paging cursor, null for the first page. The first
 * page replaces data, each later page is appended to it, and the next cursor comes from the last
 * response.
 */
public abstract class BaseListPresenter<V extends PagedView<D>, D extends BaseListPresenter.Page<I>, I> implements Callback<D> {

    /**
     * One page of a list response.
     */
    public interface Page<I> {
        I[] getList();

        void setList(I[] list);

        /**
         * The cursor of the next page; empty on the last page.
         */
        String getPageToken();
    }

    public String cursor;
    public D data;
    /**
     * Set while a request is out; loadPage refuses to start another, so the same page is not
     * fetched twice.
     */
    private boolean loading;
    /**
     * Recomputed from every successful answer; while set, loadPage does nothing.
     */
    private boolean finished;
    /**
     * Remembers which kind of request is out, so onSuccess knows whether to replace data or append
     * to it.
     */
    private boolean firstPage;
    private V view;

    public abstract void loadData(String tag);

    public void loadData() {
        // Clearing the cursor makes the hook receive null, which means the first page.
        cursor = null;
        request(true);
    }

    public void loadPage() {
        // data != null means a first page has arrived, so there is a cursor to continue from.
        if (!loading && !finished && data != null) {
            request(false);
        }
    }

    private void request(boolean first) {
        firstPage = first;
        loading = true;
        loadData(cursor);
    }

    public boolean isLastPage(D page) {
        // A page with a token but no items also ends the list, so an empty page never leads to an
        // endless series of requests.
        return TextUtils.isEmpty(page.getPageToken()) || isListEmpty(page);
    }

    public boolean isListEmpty(D data) {
        // Null-safe at every level, so it can be used on data before any answer has come.
        return data == null || data.getList() == null || data.getList().length == 0;
    }

    /**
     * Called when the view's screen resumes.
     */
    public void onResume() {
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void onSuccess(D page) {
        loading = false;
        // A later page also replaces data when the kept list is empty, since there is nothing to
        // append it to.
        if (firstPage || isListEmpty(data)) {
            data = page;
        } else if (!isListEmpty(page)) {
            I[] list = data.getList();
            I[] more = page.getList();
            // Arrays.copyOf keeps the runtime array type, so the result can be stored back as I[];
            // e.g. 20 kept plus 10 new gives 30 items, the new ones at indices 20 to 29.
            I[] all = Arrays.copyOf(list, list.length + more.length);
            System.arraycopy(more, 0, all, list.length, more.length);
            data.setList(all);
        }
        // Taken from the newest page even when it replaced data, so the next loadPage continues
        // after it.
        cursor = page.getPageToken();
        finished = isLastPage(page);
        // Without a view the state is still updated, so a view attached later can be given the
        // data.
        if (!isViewAttached()) {
            return;
        }
        view.showContent();
        view.setData(data);
        if (isListEmpty(data)) {
            // Called after setData, e.g. when a first page comes back with zero items.
            view.showEmptyView();
        }
        if (finished) {
            view.loadFinished();
        } else {
            view.loadCompleted();
        }
    }

    /**
     * Without data the view shows the error; with data shown it gets a toast and can ask for the
     * page again.
     */
    @Override
    public void onFailure(int code, String msg) {
        // cursor and finished are left untouched, so the next loadPage asks for the failed page
        // again.
        loading = false;
        if (!isViewAttached()) {
            return;
        }
        if (data == null) {
            view.showError(msg);
        } else {
            view.showToast(msg);
        }
        // The paging signal follows either message, so the view stops its loading indicator in
        // both cases.
        view.loadCompleted();
    }
}
