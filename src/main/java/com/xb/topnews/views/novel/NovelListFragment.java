/*
 * Shows a paged list of novels, optionally under a horizontal row of categories to filter by.
 * newInstance packs the category list, an optional preselected category and a channel into
 * arguments, and onCreate unpacks them, defaulting the selection to the first category.
 * createPresenter builds a category-aware NovelPageTask when categories exist and a plain
 * NovelListTask otherwise. On each non-empty result, setData advances the page counter and hands
 * it back to that task. Picking a category resets the page, the task and the load-more state, then
 * loads again; a non-null mNovelCategoryAdapter marks that the category row exists, which
 * selectCategory and showEmptyView rely on.
 */
package com.xb.topnews.views.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.widget.LoadListViewProxy;
import core.news.app.view.PagedView;

import com.mytopnews.app.R;
import com.xb.topnews.adapter.NovelCategoryAdapter;
import com.xb.topnews.adapter.NovelListAdapter;
import com.xb.topnews.mvp.MvpLceFragment;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelCategory;
import com.xb.topnews.net.bean.NovelListWrapper;

import app.task.ui.novel.NovelListTask;
import app.task.ui.novel.NovelPageTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NovelListFragment extends MvpLceFragment<NovelListWrapper, PagedView<NovelListWrapper>, NovelListTask>
        implements PagedView<NovelListWrapper>, NovelCategoryAdapter.CategorySelectListener,
        View.OnClickListener {
    public static final String CATEGORY_EXRA = "extra.novel_categorys";
    public static final String SELECT_CATEGORY_EXRA = "extra.novel_select_categorys";
    public static final String NOVEL_CHANNAL_EXRA = "exra.novel_channal";
    public List<NovelCategory> mNovelCategorys;
    public Channel mChannel;
    public RecyclerView mRecyclerview;
    public int mCurrentPage;
    public LoadListViewProxy mLoadListViewProxy;
    public NovelCategoryAdapter mNovelCategoryAdapter;
    public NovelCategory selectedNovelCategory;
    public NovelListTask mNovelListPresenter;
    public View mContainer;
    public NovelListAdapter mAdapter;
    public List<NovelBean> mNovelBeans;

    /**
     * Arguments are set only when categorys is non-null, so a null list also drops the channel and
     * the selection, leaving mChannel null and the list without a category row. The list must
     * really be an ArrayList, since it is cast to one for the bundle.
     */
    public static NovelListFragment newInstance(List<NovelCategory> categorys,
            NovelCategory select, Channel channel) {
        NovelListFragment fragment = new NovelListFragment();
        if (categorys != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(CATEGORY_EXRA, (ArrayList<NovelCategory>) categorys);
            bundle.putParcelable(NOVEL_CHANNAL_EXRA, channel);
            if (select != null) {
                bundle.putParcelable(SELECT_CATEGORY_EXRA, select);
            }
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @NonNull
    @Override
    public View getContentView() {
        return mContainer;
    }


    @Override
    public void loadCompleted() {
        dismissProgressDialog();
        mLoadListViewProxy.onLoadCompleted();
    }

    @Override
    public void loadFinished() {
        dismissProgressDialog();
        mLoadListViewProxy.onLoadFinished();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only taps on a novel container are handled; its tag must be a boxed Long, because
            // the cast unboxes it and a null tag would throw.
            case R.id.novel_container:
                // the item's tag holds the story id
                long storyId = (long) v.getTag();
                startActivity(NovelDetailActivity.createIntent(getContext(), storyId, null, mChannel));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mNovelCategorys = bundle.getParcelableArrayList(CATEGORY_EXRA);
            selectedNovelCategory = bundle.getParcelable(SELECT_CATEGORY_EXRA);
            // With a non-empty category list, selectedNovelCategory is never left null here, which
            // createPresenter and selectCategory depend on when they read its id.
            if (mNovelCategorys != null && mNovelCategorys.size() > 0 && selectedNovelCategory == null) {
                selectedNovelCategory = mNovelCategorys.get(0);
            }
            mChannel = bundle.getParcelable(NOVEL_CHANNAL_EXRA);
        }

        // This same list instance is given to NovelListAdapter in onViewCreated, so setData edits
        // it in place rather than replacing it.
        mNovelBeans = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.novel_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        mContainer = view;
        mRecyclerview = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new NovelListAdapter(getContext(), mNovelBeans, this);
        mRecyclerview.setAdapter(mAdapter);


        // The category row is built in code and attached as the list header only when there are
        // categories; otherwise mNovelCategoryAdapter stays null.
        if (mNovelCategorys != null && mNovelCategorys.size() > 0) {

            RecyclerView categoryRow = new RecyclerView(getContext());
            LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getContext());
            categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            categoryRow.setLayoutManager(categoryLayoutManager);
            mNovelCategoryAdapter = new NovelCategoryAdapter(getContext(), mNovelCategorys, selectedNovelCategory, this);
            categoryRow.setAdapter(mNovelCategoryAdapter);

            mAdapter.setHeaderView(categoryRow);
        }

        // loadMore
        if (mLoadListViewProxy == null) {
            // The null check keeps an existing proxy, and the footer is attached to the adapter
            // only together with a newly built proxy.
            mLoadListViewProxy = new LoadListViewProxy(mRecyclerview, layoutManager);
            mLoadListViewProxy.setThreshold(2);
            mAdapter.setFooterView(mLoadListViewProxy.getFooterView());
        }
        // The listener is set on every view creation and reaches the next page through the base
        // class's presenter.
        mLoadListViewProxy.setLoadMoreListener(new LoadListViewProxy.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadPage();
            }
        });

        // The base call comes last, after mContainer and the list are set up, so getContentView
        // already returns the inflated view by then.
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The proxy is bound to this view's list, so a new view builds its own.
     */
    @Override
    public void onDestroyView() {
        mLoadListViewProxy = null;
        super.onDestroyView();
    }

    @Override
    public void selectCategory(NovelCategory category) {

        // Without categories this does nothing; choosing the current category's id again is also a
        // no-op, as is a category not in the list or a missing row adapter.
        if (mNovelCategorys != null && mNovelCategorys.size() != 0) {

            if (category.getCategoryId() == selectedNovelCategory.getCategoryId()) {
                return;
            }

            if (!mNovelCategorys.contains(category) || mNovelCategoryAdapter == null)
                return;
            mNovelCategoryAdapter.setSelectedNovelCategory(category);
            mNovelCategoryAdapter.notifyDataSetChanged();
            mCurrentPage = 0;
            selectedNovelCategory = category;
            ((NovelPageTask) mNovelListPresenter).reset(selectedNovelCategory.getCategoryId(), selectedNovelCategory.getMale());
            showProgressDialog("", true);
            mNovelListPresenter.loadData();
            // The load-more state is reset only after the first request for the new category has
            // been issued.
            mLoadListViewProxy.resetLoadState();
        }
    }

    /**
     * Each new view gets a new task, which starts again from page 0.
     */
    @Override
    public NovelListTask createPresenter() {
        // The counter restarts at 0 and is passed to the new task as its starting page.
        mCurrentPage = 0;

        if (mNovelCategorys != null && mNovelCategorys.size() > 0) {
            mNovelListPresenter = new NovelPageTask(mCurrentPage,
                    selectedNovelCategory.getCategoryId(),
                    selectedNovelCategory.getMale());
        } else {
            mNovelListPresenter = new NovelListTask(mCurrentPage);
        }

        return mNovelListPresenter;
    }

    /**
     * Each non-empty result replaces the shown items instead of appending, then advances the page.
     * A null or empty list clears the items and leaves the page unchanged.
     */
    @Override
    public void setData(NovelListWrapper data) {
        dismissProgressDialog();
        if (data.getList() != null && data.getList().length > 0) {
            mNovelBeans.clear();
            mNovelBeans.addAll(Arrays.asList(data.getList()));
            mAdapter.notifyDataSetChanged();
            // Example: the first result arrives with mCurrentPage 0, the counter becomes 1 and the
            // task is given page number 1.
            mCurrentPage++;
            mNovelListPresenter.setPageNumber(mCurrentPage);
        } else {
            mNovelBeans.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With a category row, an empty result keeps the row on screen, with no novels under it.
     */
    @Override
    public void showEmptyView() {
        // Without a category row, the base class's empty view is shown as usual.
        if (mNovelCategoryAdapter == null) {
            super.showEmptyView();
        }
    }
}
