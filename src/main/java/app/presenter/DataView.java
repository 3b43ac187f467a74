/*
 * The calls BasePresenter makes on its view: setData then showContent on success, showEmptyView,
 * or showError with the message.
 */
package app.presenter;

import android.content.Context;

/**
 * A view that shows one piece of data: loading, then the content, or an empty or error state.
 */
public interface DataView<D> {
    void showLoading();

    void showContent();

    void showEmptyView();

    void showError(String msg);

    void setData(D data);

    Context getContext();
}
