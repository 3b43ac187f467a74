/*
 * Two conditions gate the one-time setup: the view must exist and the tab must be selected, and
 * whichever of onViewCreated or setSelected(true) comes second runs it. Each pager page is its own
 * RecyclerView with its own VideoAdapter, which starts loading as soon as the page is
 * instantiated. Pinned entries reload only when the pager's primary page changes, and their
 * callback checks isAdded before touching the views.
 */
package com.xb.topnews.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.client.core.net.http.Callback;
import app.net.api.InteractionApi;
import app.net.api.NewsApi;
import app.prefs.AppPrefs;

import com.mytopnews.app.R;
import com.xb.topnews.adapter.NewsAdapter;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.DeletedArticles;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.PinnedEntryBean;
import com.xb.topnews.net.bean.PullNewsWrapper;
import com.xb.topnews.views.homeminientry.HomeMiniEntryView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A video tab: a pager with one page per channel in mChannels (that channel's short videos, the
 * next page loaded when the list reaches its end) and above it the current channel's pinned
 * entries. The subclass inflates the view (with its viewpager) and fills mChannels in lazyInit,
 * which runs when the tab is first shown.
 */
public abstract class TabVideoFragment extends TranslateFragment {
    /**
     * Filled by the subclass. The adapter reads its size and channels from this list, so after
     * changing it the adapter must be notified, as PagerAdapter requires.
     */
    public final List<Channel> mChannels = new ArrayList<>();
    public final ChannelAdapter mChannelAdapter = new ChannelAdapter();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public HomeMiniEntryView miniEntryView;
    private ViewPager viewPager;
    /**
     * Mirrors the last setSelected call, made by MainTabActivity on tab changes.
     */
    private boolean selected;
    /**
     * Set once setup has run and never reset, so selecting the tab again does not repeat the
     * setup.
     */
    private boolean initialized;

    public abstract int getTabButtonOffDefaultSrc();

    public abstract int getTabButtonOnDefaultSrc();

    public abstract void lazyInit(View view, Bundle savedInstanceState);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added as the root's first child, which requires the subclass's root view to be a
        // ViewGroup.
        miniEntryView = new HomeMiniEntryView(getContext());
        ((ViewGroup) view).addView(miniEntryView, 0);
        // The subclass layout must contain R.id.viewpager, or setAdapter throws.
        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(mChannelAdapter);
        // This call covers a tab that was selected before its view existed.
        init();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        init();
    }

    /**
     * Runs once, when the tab is first shown and its view is there.
     */
    private void init() {
        if (selected && !initialized && getView() != null) {
            // Flagged before lazyInit, so a call back into init from there cannot run the setup a
            // second time.
            initialized = true;
            fetchDeletedArticles();
            lazyInit(getView(), null);
        }
    }

    public void fetchDeletedArticles() {
        NewsApi.getDeletedArticles(0, new Callback<DeletedArticles>() {
            @Override
            public void onSuccess(DeletedArticles deletedArticles) {
                // On failure the stored value stays as it was.
                AppPrefs.setDeletedArticles(deletedArticles);
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // Only valid after onViewCreated has set viewPager.
        viewPager.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void loadPinnedEntries(Channel channel) {
        InteractionApi.getPinnedEntry(true, channel.getCid(), new Callback<PinnedEntryBean>() {
            @Override
            public void onSuccess(PinnedEntryBean pinned) {
                // The reply can arrive after the fragment is removed; in that case getActivity and
                // the view are not used.
                if (isAdded()) {
                    miniEntryView.setIcons(pinned.getIcons(), getActivity());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * One page a channel; a newly current page loads its channel's pinned entries.
     */
    public class ChannelAdapter extends PagerAdapter {
        private Object current;

        @Override
        public int getCount() {
            return mChannels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged drop and rebuild all pages, so a
            // refilled channel list never shows old pages.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView list = new RecyclerView(container.getContext());
            list.setLayoutManager(new LinearLayoutManager(container.getContext()));
            list.setAdapter(new VideoAdapter());
            container.addView(list);
            // The RecyclerView itself is the page's key object, which is why isViewFromObject
            // compares by identity.
            return list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // ViewPager calls this repeatedly, not only on a change, so the identity check limits
            // pinned entries to one request per page change.
            if (object != current) {
                current = object;
                loadPinnedEntries(mChannels.get(position));
            }
        }
    }

    /**
     * The short videos of a page: title and cover. Binding the last one loads the next page.
     */
    static class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Callback<PullNewsWrapper> {
        final List<News> videos = new ArrayList<>();
        private int page;
        private boolean loading;
        private boolean more = true;

        VideoAdapter() {
            loadPage();
        }

        private void loadPage() {
            // Set before the request, so a bind during the wait does not ask again.
            loading = true;
            // page counts the pages loaded so far. The first call asks for page 1 with false and
            // 0; after one success it asks for page 2 with true and 1.
            NewsApi.getShortVideoFeed(page > 0, page > 0 ? 1 : 0, page + 1, 0, this);
        }

        @Override
        public void onSuccess(PullNewsWrapper wrapper) {
            loading = false;
            page++;
            // A null page token marks the last page, after which onBindViewHolder stops asking.
            more = wrapper.getPageToken() != null;
            int start = videos.size();
            videos.addAll(Arrays.asList(wrapper.getList()));
            // For example, with 10 videos held and 8 arriving, rows 10 to 17 are inserted.
            notifyItemRangeInserted(start, wrapper.getList().length);
        }

        @Override
        public void onFailure(int code, String msg) {
            // page is left unchanged, so the next bind of the last row retries the same page.
            loading = false;
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.short_video_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            News news = videos.get(position);
            ((TextView) holder.itemView.findViewById(R.id.video_title)).setText(news.getTitle());
            NewsAdapter.setImageUri(holder.itemView.findViewById(R.id.video_cover), news.getCover(), true, false, 0, 0);
            // Loads when the last row is bound, not when it scrolls fully into view. The more and
            // loading flags keep it to one request at a time, and none after the last page.
            if (position == videos.size() - 1 && more && !loading) {
                loadPage();
            }
        }
    }
}
