/*
 * The presenter is itself the request callback. onSuccess and onFailure clear loading, then reach
 * the view only while one is attached. Nothing here sets loading to true, so subclasses must do
 * that in load.
 */
package app.presenter;

import app.client.core.net.http.Callback;

/**
 * Loads one piece of data for its view. load() starts the request with this presenter as its
 * callback; the response goes to the view as content, empty or error.
 */
public abstract class BasePresenter<V extends DataView<D>, D> implements Callback<D> {
    public boolean loading;
    private V view;

    public abstract void load();

    public boolean isEmpty(D data) {
        // Override to treat, for example, an empty list as empty; by default only null is.
        return data == null;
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

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onSuccess(D data) {
        // Cleared before the attach check, so a reply that arrives after detachView still ends the
        // load.
        loading = false;
        if (!isViewAttached()) {
            return;
        }
        if (isEmpty(data)) {
            view.showEmptyView();
        } else {
            view.setData(data);
            view.showContent();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        loading = false;
        if (isViewAttached()) {
            view.showError(msg);
        }
    }
}
