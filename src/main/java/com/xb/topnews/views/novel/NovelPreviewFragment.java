/*
 * Shows a novel's preview: its summary, the first chapter fetched over the network, and an
 * optional row of recommended novels. onCreate unpacks the arguments from newInstance;
 * onViewCreated finds the views, fills in the summary, starts the chapter fetch and builds the
 * recommend row. The fetch callback fills in the chapter text. After the next layout pass it
 * checks whether that text was cut off and, if so, shows an overlay and a show-more button, which
 * onClick expands. mDestory, set in onDestroy, keeps the callback from touching views once the
 * fragment is gone, and taps in the recommend row open either the detail screen or the reader.
 */
package com.xb.topnews.views.novel;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.net.api.NewsApi;
import app.client.core.net.http.Callback;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelCategory;
import com.xb.topnews.net.bean.NovelChapterBean;
import com.xb.topnews.net.bean.NovelsWithCategory;
import com.xb.topnews.views.BaseFragment;

public class NovelPreviewFragment extends BaseFragment implements View.OnClickListener, NovelRecommendContainer.NovelSelectionListener {


    public static final String NOVEL_SUMMARY_EXRA = "extra.novel_summary";
    public static final String NOVEL_STORY_ID = "extra.novel_storyid";
    public static final String RECOMMEND_NOVELS = "extra.feature_recommend_novels";
    /**
     * Holds the same key string as NovelListFragment.NOVEL_CHANNAL_EXRA.
     */
    public static final String EXTRA_NOVEL_CHANNAL = "exra.novel_channal";
    public String mNovelSummary;
    public long mStoryId;
    public Channel mChannel;
    /**
     * Set only in onDestroy; the chapter callback checks it because the response can arrive after
     * the fragment is destroyed.
     */
    public boolean mDestory;
    /**
     * Filled from the arguments in onCreate; it stays null when none were passed, and then no
     * recommend row is built.
     */
    public NovelBean[] mFeatureRecommend;

    public TextView novelSummaryTv;
    public TextView firstChapterTitle;
    public TextView contentTv;
    public View occlusionView;
    public TextView showMoreTv;

    public static NovelPreviewFragment newInstance(long storyId, String novelSummary, NovelBean[] featureRecommend, Channel channel) {
        NovelPreviewFragment fragment = new NovelPreviewFragment();
        Bundle args = new Bundle();
        args.putLong(NOVEL_STORY_ID, storyId);
        args.putString(NOVEL_SUMMARY_EXRA, novelSummary);
        args.putParcelableArray(RECOMMEND_NOVELS, featureRecommend);
        args.putParcelable(EXTRA_NOVEL_CHANNAL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asynchronous: it returns at once and updates views from the callback, so it must run after
     * onViewCreated has looked them up.
     */
    private void fetchfirstChapter() {

        NewsApi.getChapterInfo(mStoryId, 1, new Callback<NovelChapterBean>() {

            @Override
            public void onSuccess(NovelChapterBean bean) {
                // A null bean or a destroyed fragment leaves the views as they are.
                if (bean != null && !mDestory) {
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        contentTv.setText(bean.getContent());
                        // A non-zero ellipsis count on the last visible line means the text was
                        // cut off. In that case the occlusion overlay and "show more" button are
                        // shown. The text may have no layout until its next layout pass, so the
                        // count is read then.
                        contentTv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                // The listener removes itself first, so the check runs once, on
                                // the first layout after the text is set.
                                v.removeOnLayoutChangeListener(this);
                                int ellipsisCount = contentTv.getLayout().getEllipsisCount(contentTv.getLineCount() - 1);
                                if (ellipsisCount > 0) {
                                    occlusionView.setVisibility(View.VISIBLE);
                                    showMoreTv.setVisibility(View.VISIBLE);
                                } else {
                                    occlusionView.setVisibility(View.GONE);
                                    showMoreTv.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Requests a layout pass so that the listener added above gets a layout
                        // change to react to.
                        contentTv.requestLayout();
                    } else {
                        // Without content, the text, overlay and button are hidden, but the
                        // chapter title below is still set.
                        contentTv.setVisibility(View.GONE);
                        occlusionView.setVisibility(View.GONE);
                        showMoreTv.setVisibility(View.GONE);
                    }
                    firstChapterTitle.setText(bean.getTitle());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (mDestory)
                    return;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mNovelSummary = bundle.getString(NOVEL_SUMMARY_EXRA);
            mStoryId = bundle.getLong(NOVEL_STORY_ID);
            mChannel = bundle.getParcelable(EXTRA_NOVEL_CHANNAL);
            // The array comes back typed as Parcelable[] and cannot be cast whole to NovelBean[],
            // so each element is cast in turn.
            Parcelable[] recommend = bundle.getParcelableArray(RECOMMEND_NOVELS);
            if (recommend != null && recommend.length > 0) {

                if (mFeatureRecommend == null) {
                    mFeatureRecommend = new NovelBean[recommend.length];
                }

                for (int i = 0; i < recommend.length; i++) {
                    mFeatureRecommend[i] = (NovelBean) recommend[i];
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_preview, container, false);
    }

    @Override
    public void onDestroy() {
        mDestory = true;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        novelSummaryTv = view.findViewById(R.id.novel_summary_tv);
        firstChapterTitle = view.findViewById(R.id.first_chapter_title);
        contentTv = view.findViewById(R.id.content_tv);
        occlusionView = view.findViewById(R.id.occlusion_view);
        showMoreTv = view.findViewById(R.id.show_more_tv);

        LinearLayout recommendContainer = view.findViewById(R.id.recommend_container);

        showMoreTv.setOnClickListener(this);

        if (!TextUtils.isEmpty(mNovelSummary)) {
            novelSummaryTv.setText(mNovelSummary);
        } else {
            novelSummaryTv.setVisibility(View.GONE);
        }

        // Started after the view lookups above, because its callback writes to contentTv,
        // firstChapterTitle, occlusionView and showMoreTv.
        fetchfirstChapter();

        // The recommended novels are wrapped in a NovelsWithCategory under a locally built
        // category, named from a string resource and with show type 0, because
        // NovelRecommendContainer takes that wrapper.
        if (mFeatureRecommend != null && mFeatureRecommend.length > 0) {
            NovelsWithCategory novelsWithCategory = new NovelsWithCategory();
            NovelCategory featureRecommendCategory = new NovelCategory();
            featureRecommendCategory.setCategoryName(getResources().getString(R.string.novel_feature_recommend));
            featureRecommendCategory.setShowType(0);
            novelsWithCategory.setCategory(featureRecommendCategory);
            novelsWithCategory.setList(mFeatureRecommend);
            // This fragment is passed as the selection listener, so taps come back to
            // NovelSelected and categorySelected.
            NovelRecommendContainer novelItem = new NovelRecommendContainer(getContext(), novelsWithCategory, this);
            recommendContainer.addView(novelItem);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_more_tv:
                // Raising the line limit to 1000 lets the chapter text expand, and the overlay and
                // button are hidden because they only mark cut-off text.
                contentTv.setMaxLines(1000);
                occlusionView.setVisibility(View.GONE);
                showMoreTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void NovelSelected(NovelBean novelBean, boolean openDetail) {
        // openDetail opens the detail screen. Otherwise the novel opens in the reader at the
        // bean's read chapter.
        if (openDetail) {
            startActivity(NovelDetailActivity.createIntent(getContext(), novelBean.getStoryId(), null,mChannel));
        } else {
            startActivity(NovelReadActivity.createIntent(getContext(), null, novelBean, novelBean.getReadChapter(),mChannel));
        }
    }

    @Override
    public void categorySelected(int gender, NovelCategory novelCategory) {

    }
}
