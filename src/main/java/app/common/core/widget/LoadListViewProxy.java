/*
 * Attaches to a RecyclerView and its LinearLayoutManager to drive paging. Every scroll event runs
 * a check that may call the listener, and the caller reports back through onLoadCompleted,
 * onLoadFinished or resetLoadState. The loading and finished flags are the only state, and the
 * spinner's visibility always follows loading. The proxy never adds the footer to the list, so the
 * caller must place getFooterView() at the end of its adapter.
 */
package app.common.core.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list shows one of its last threshold + 1 items, and shows a
 * spinner in its footer view while that page loads. It asks again only after onLoadCompleted or
 * resetLoadState, and never after onLoadFinished (no more pages) until resetLoadState.
 */
public class LoadListViewProxy {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private final LinearLayoutManager layoutManager;
    private final FrameLayout footerView;
    private final ProgressBar progressBar;
    private LoadMoreListener loadMoreListener;
    /**
     * Defaults to 0, so by default a load starts only once the very last item is visible.
     */
    private int threshold;
    private boolean loading;
    private boolean finished;

    public LoadListViewProxy(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        footerView = new FrameLayout(recyclerView.getContext());
        // Given RecyclerView layout params so it can serve as an item view of the list; it spans
        // the width and wraps its height.
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(recyclerView.getContext());
        // Hidden until a load starts.
        progressBar.setVisibility(View.GONE);
        footerView.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Runs on every scroll step, so the check repeats often; the loading and finished
                // flags keep it from asking twice.
                checkLoadMore();
            }
        });
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void onLoadCompleted() {
        setState(false, false);
    }

    public void onLoadFinished() {
        setState(false, true);
    }

    public void resetLoadState() {
        setState(false, false);
    }

    private void checkLoadMore() {
        // Example: 20 items with threshold 3 give a bound of 20 - 1 - 3 = 16, so the load fires
        // once the last visible position reaches 16. With no items the last visible position is -1
        // and the bound is -1 - threshold, so the check passes and a load is requested.
        if (loading || finished || loadMoreListener == null
                || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1 - threshold) {
            return;
        }
        // Set before calling the listener, so a scroll during onLoadMore sees loading as true. A
        // listener that completes synchronously has its onLoadCompleted kept, because that call
        // runs after this one.
        setState(true, false);
        loadMoreListener.onLoadMore();
    }

    /**
     * Every caller clears at least one flag, so loading and finished are never true at once.
     */
    private void setState(boolean loading, boolean finished) {
        this.loading = loading;
        this.finished = finished;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
