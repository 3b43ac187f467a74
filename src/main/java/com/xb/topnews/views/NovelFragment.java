/*
 * Builds the novel home tab: a banner slider, a horizontal recently-read row, and one
 * recommendation section per category. onViewCreated binds the views and renders any homepage
 * config cached by ChannelCache at once. It then requests banners and a fresh config from NewsApi;
 * a fetched config replaces the shown one and the cache only when its JSON differs. onResume
 * reloads recently read novels each time the tab returns. Section and button clicks start the
 * category, detail, reader or recently-viewed activities, each given the channel from the fragment
 * arguments, and a one-time guide popup appears once the tab is both created and selected.
 */
package com.xb.topnews.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.api.NewsApi;
import app.client.core.net.http.Callback;
import app.task.ui.novel.NovelTipsPopup;
import news.offerwall.ChannelCache;
import app.prefs.BasePrefs;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mytopnews.app.R;
import com.xb.topnews.adapter.NovelRecommendRecAdapter;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.ImageSlider;
import com.xb.topnews.net.bean.NovelBanner;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelCategory;
import com.xb.topnews.net.bean.NovelRecommendCategorys;
import com.xb.topnews.net.bean.NovelsWithCategory;
import com.xb.topnews.ui.ImageSlidersView;
import com.xb.topnews.views.novel.NovelCategoryActivity;
import com.xb.topnews.views.novel.NovelDetailActivity;
import com.xb.topnews.views.novel.NovelReadActivity;
import com.xb.topnews.views.novel.NovelRecentlyViewedActivity;
import com.xb.topnews.views.novel.NovelRecommendContainer;

public class NovelFragment extends TranslateFragment implements View.OnClickListener,
        NovelRecommendContainer.NovelSelectionListener {
    /**
     * Preference flag set the first time the guide popup is shown, so the popup does not appear
     * again afterwards.
     */
    public static final String KEY_NOVEL_GUIDE_SHOWED = "key.guide_showed";

    /**
     * Argument key for the Channel. onCreate reads it, so the fragment must be built through
     * newInstance, otherwise getArguments() would be null.
     */
    public static final String EXRA_NOVEL_CHANNAL = "exra.novel_channal";

    public Channel mChannel;
    public TextView novelFeaturedTv;
    public TextView novelManTv;
    public TextView novelWomanTv;
    public RelativeLayout recentlyViewedRel;
    public ImageSlidersView novelImageSiders;
    public RecyclerView recentlyViewedRecyclerView;
    public LinearLayout categorysContainer;
    public ScrollView scrollView;

    /**
     * Banners currently shown. They are kept across fetches, so a failed or empty refresh does not
     * hide banners already on screen.
     */
    public ImageSlider[] mImageSliders;
    /**
     * Config currently rendered, from cache or network. It is null until one arrives, and the
     * category buttons do nothing while it is null.
     */
    public NovelRecommendCategorys mNovelRecommendCategorys;

    public NovelRecommendRecAdapter mRecentlyViewedAdapter;
    /**
     * The featured list from the last config that had one; it is passed on to the detail screen.
     */
    public NovelBean[] mFeatureRecommend;
    public NovelBean[] mReadNovels;
    /**
     * Tab selection state from setSelected; it gates the guide popup.
     */
    public boolean mSelected;

    public static NovelFragment newInstance(Channel channel) {
        NovelFragment fragment = new NovelFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXRA_NOVEL_CHANNAL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannel = getArguments().getParcelable(EXRA_NOVEL_CHANNAL);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        novelFeaturedTv = view.findViewById(R.id.novel_featured_tv);
        novelManTv = view.findViewById(R.id.novel_man_tv);
        novelWomanTv = view.findViewById(R.id.novel_woman_tv);
        recentlyViewedRel = view.findViewById(R.id.recently_viewed_rel);
        novelImageSiders = view.findViewById(R.id.novel_image_siders);
        recentlyViewedRecyclerView = view.findViewById(R.id.recently_viewed_recyclerView);
        categorysContainer = view.findViewById(R.id.categorys_container);
        scrollView = view.findViewById(R.id.scrollView);

        novelFeaturedTv.setOnClickListener(this);
        novelManTv.setOnClickListener(this);
        novelWomanTv.setOnClickListener(this);
        view.findViewById(R.id.recently_viewed_more_tv).setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recentlyViewedRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; onResume supplies the recently read novels.
        mRecentlyViewedAdapter = new NovelRecommendRecAdapter(getContext(), null, this,
                NovelRecommendRecAdapter.NovelSource.RECENTLY_VIEWED);
        recentlyViewedRecyclerView.setAdapter(mRecentlyViewedAdapter);

        // Rendering the cached config first fills the page before the network answers, and
        // fetchRecommendCategorys later compares its result against it.
        NovelRecommendCategorys cachedConfig = ChannelCache.getNovelHomepageConfig(getContext());
        if (cachedConfig != null) {
            mNovelRecommendCategorys = cachedConfig;
            showRecommendCategorys();
        }

        fetchBanners();
        fetchRecommendCategorys();
        showTipsWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        mReadNovels = ChannelCache.getReadNovels(getContext());
        // Reloaded on every resume so novels opened from the other activities appear when the user
        // comes back. An empty or null list hides the whole row.
        if (mReadNovels != null && mReadNovels.length >= 1) {
            recentlyViewedRel.setVisibility(View.VISIBLE);
            mRecentlyViewedAdapter.setData(mReadNovels);
            mRecentlyViewedAdapter.notifyDataSetChanged();
        } else {
            recentlyViewedRel.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when newCategorys should replace the shown config, and always true when nothing
     * is shown yet. Otherwise both configs are serialized with the same Gson settings and the
     * strings compared. Two configs with identical content give equal JSON, so the method returns
     * false and the caller skips the re-render and cache write. A serialization error counts as a
     * change, so the new config is still applied.
     */
    private boolean checkConfigIsChange(NovelRecommendCategorys newCategorys) {
        if (mNovelRecommendCategorys == null) {
            return true;
        }
        boolean isSame = false;
        try {
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            String newConfig = gson.toJson(newCategorys);
            String oldConfig = gson.toJson(mNovelRecommendCategorys);
            isSame = newConfig.equals(oldConfig);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

        return !isSame;
    }

    private void fetchBanners() {
        NewsApi.getBanners(new Callback<NovelBanner[]>() {
            @Override
            public void onFailure(int code, String msg) {
                // Hides the slider only if no banners were ever loaded; earlier banners stay
                // visible after a failed refresh.
                if (mImageSliders == null || mImageSliders.length == 0) {
                    novelImageSiders.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(NovelBanner[] bannerList) {
                if (bannerList != null && bannerList.length > 0) {
                    // Maps banners one to one by index: three banners become sliders 0, 1 and 2,
                    // each with the banner's cover as image and its link.
                    mImageSliders = new ImageSlider[bannerList.length];
                    for (int i = 0; i < bannerList.length; i++) {
                        ImageSlider imageSlider = new ImageSlider();
                        imageSlider.setImage(bannerList[i].getCover());
                        imageSlider.setLink(bannerList[i].getLink());
                        mImageSliders[i] = imageSlider;
                    }
                    novelImageSiders.setImageSliders(mImageSliders);
                } else {
                    if (mImageSliders == null || mImageSliders.length == 0) {
                        novelImageSiders.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void fetchRecommendCategorys() {
        NewsApi.getNovelHomePage(new Callback<NovelRecommendCategorys>() {
            // The failure is ignored, which leaves the cached config, if any, on screen.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(NovelRecommendCategorys categorys) {
                // The field is assigned before rendering because showRecommendCategorys reads it.
                // Saving afterwards lets the next onViewCreated show this config straight from the
                // cache.
                if (categorys != null && checkConfigIsChange(categorys)) {
                    mNovelRecommendCategorys = categorys;
                    showRecommendCategorys();
                    ChannelCache.saveNovelHomepageConfig(getContext(), mNovelRecommendCategorys);
                }
            }
        });
    }

    private void showRecommendCategorys() {
        // Clearing first keeps a re-render from stacking new sections on top of the cached ones.
        categorysContainer.removeAllViews();
        if (mNovelRecommendCategorys.getRecommend() != null && mNovelRecommendCategorys.getRecommend().length > 0) {
            mFeatureRecommend = mNovelRecommendCategorys.getRecommend();
            NovelsWithCategory novelsWithCategory = new NovelsWithCategory();
            // Synthetic category for the featured section. Its male value of -1 marks it, and
            // categorySelected maps that back to no preselected category.
            NovelCategory novelCategory = new NovelCategory();
            novelCategory.setCategoryName(getResources().getString(R.string.novel_feature_recommend));
            novelCategory.setShowType(0);
            novelCategory.setMale(-1);
            novelsWithCategory.setCategory(novelCategory);
            novelsWithCategory.setList(mNovelRecommendCategorys.getRecommend());
            NovelRecommendContainer novelRecommendContainer =
                    new NovelRecommendContainer(getContext(), novelsWithCategory, this);
            categorysContainer.addView(novelRecommendContainer);
        }

        // Expects getData() to be non-null; each entry becomes one section below the featured one,
        // in array order.
        NovelsWithCategory[] categorys = mNovelRecommendCategorys.getData();
        for (NovelsWithCategory item : categorys) {
            NovelRecommendContainer novelRecommendContainer =
                    new NovelRecommendContainer(getContext(), item, this);
            categorysContainer.addView(novelRecommendContainer);
        }
    }

    @Override
    public void NovelSelected(NovelBean novelBean, boolean openDetail) {
        // With openDetail the detail screen starts with the story id and the featured list;
        // otherwise the reader opens at the novel's read chapter.
        if (openDetail) {
            startActivity(NovelDetailActivity.createIntent(getContext(), novelBean.getStoryId(), mFeatureRecommend, mChannel));
        } else {
            startActivity(NovelReadActivity.createIntent(getContext(), null,
                    novelBean, novelBean.getReadChapter(), mChannel));
        }
    }

    @Override
    public void categorySelected(int gender, NovelCategory category) {
        // The featured pseudo-category (male -1) opens the category screen with nothing
        // preselected.
        NovelCategory selectedCategory = category.getMale() == -1 ? null : category;
        startActivity(NovelCategoryActivity.createIntent(getContext(), mNovelRecommendCategorys.getCategorys(), selectedCategory, gender, mChannel));
    }

    @Override
    public void onClick(View v) {
        // Category buttons pass gender 1 (man), 0 (woman) or -1 (featured). They do nothing
        // until a config has been loaded.
        switch (v.getId()) {
            case R.id.novel_man_tv:
                if (mNovelRecommendCategorys != null) {
                    startActivity(NovelCategoryActivity.createIntent(getContext(), mNovelRecommendCategorys.getCategorys(), null, 1, mChannel));
                }
                break;
            case R.id.novel_woman_tv:
                if (mNovelRecommendCategorys != null) {
                    startActivity(NovelCategoryActivity.createIntent(getContext(), mNovelRecommendCategorys.getCategorys(), null, 0, mChannel));
                }
                break;
            case R.id.novel_featured_tv:
                if (mNovelRecommendCategorys != null) {
                    startActivity(NovelCategoryActivity.createIntent(getContext(), mNovelRecommendCategorys.getCategorys(), null, -1, mChannel));
                }
                break;
            case R.id.recently_viewed_more_tv:
                // The screen opens only when there is something to list.
                if (mReadNovels != null && mReadNovels.length > 0) {
                    startActivity(NovelRecentlyViewedActivity.createIntent(getContext(),
                            mReadNovels, mChannel));
                }
                break;
        }
    }

    @Override
    public boolean autoRefresh() {
        return false;
    }

    /**
     * Shows the guide at most once: it needs a context, the tab selected and the flag unset. The
     * flag is written before the popup, so a later call cannot show it a second time. Since both
     * onViewCreated and setSelected call this, the popup can appear when an already selected tab
     * is created or when the tab is selected later.
     */
    private void showTipsWindow() {
        if (getContext() != null && mSelected && !BasePrefs.getBoolean(KEY_NOVEL_GUIDE_SHOWED, false)) {
            BasePrefs.putBoolean(KEY_NOVEL_GUIDE_SHOWED, true);
            new NovelTipsPopup(getContext(), scrollView).show();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
        showTipsWindow();
    }
}
