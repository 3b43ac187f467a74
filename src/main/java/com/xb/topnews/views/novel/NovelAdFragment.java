/*
 * Shows a single reward ad inside the novel reader and reports to a callback whether an ad was
 * prepared. newInstance stores a skip duration and a skip flag as arguments, and onCreate reads
 * them back. Unless skipping, onViewCreated sets up the "watch rewarded video" prompt, records the
 * screen width and calls showAdvert. showAdvert takes the "novel_reward" RewardAd from
 * AdvertService. It renders SSP ads through a style-specific view holder, or alliance ads through
 * AdvertRenderer with an AdViewHolderFactory, then reveals the container if a child was added.
 * Each render path dispatches a fill statistic, and onDestroy destroys the ad and releases the
 * rendered children.
 */
package com.xb.topnews.views.novel;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import core.news.stats.event.StatEvent;
import core.news.stats.event.StatEventDispatcher;
import news.offerwall.ad.AdConfig;
import news.offerwall.ad.AdvertPresenter;
import news.offerwall.ad.AdvertService;
import news.offerwall.ad.RewardAd;
import news.offerwall.ad.content.AdvertContent;
import news.offerwall.ad.render.AdvertRenderer;
import app.client.core.component.AppComponents;

import com.mytopnews.app.R;
import com.xb.topnews.ad.ssp.bean.AdvertData;
import com.xb.topnews.ad.ssp.bean.AllianceAdvert;
import com.xb.topnews.ad.ssp.bean.SspAdvert;
import com.xb.topnews.ad.ssp.bean.asset.AdObjectStyle;
import com.xb.topnews.adapter.ad.AdGifViewHolder;
import com.xb.topnews.adapter.ad.AdImgBViewHolder;
import com.xb.topnews.adapter.ad.AdImgSOneViewHolder;
import com.xb.topnews.adapter.ad.AdImgSThreeViewHolder;
import com.xb.topnews.adapter.ad.AdVideoViewHolder;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.NovelReadSettingBean;
import com.xb.topnews.statsevent.adevent.SspAdFillStat;
import com.xb.topnews.statsevent.adevent.SspAdStat;

public class NovelAdFragment extends NovelPureContentFragment {
    public static final String TAG = NovelAdFragment.class.getSimpleName();
    public final static String EXRA_SKIPAD_DURATION = "exra.skip.ad.duration";
    public final static String EXRA_NEED_SKIPAD = "exra.need.skip.ad";
    /**
     * May be null. Every call site checks it before reporting.
     */
    public NovelAdLoadCallback mNovelAdCallBack;
    public RewardAd mNovelRewardAd;
    /**
     * Cast to int when shown in the prompt text, so 5.7 shows as 5.
     */
    public float mSkipAdDuration;
    public boolean mNeedSkipAd;
    /**
     * Set in onViewCreated before showAdvert runs. The image-width overrides and the Facebook and
     * Mintegral holders read it on demand.
     */
    public  int screenWidth;
    /**
     * Starts hidden and is shown only once an ad view has been added.
     */
    public FrameLayout advertContainer;
    public RelativeLayout adRel;

    /**
     * Receives false when there is no AdvertService or no ad. It receives true once rendering was
     * attempted, even if no view was added to the container.
     */
    public interface NovelAdLoadCallback {
        void novelAdPrepared(boolean isPrepared);
    }

    /**
     * Must be set before onViewCreated to hear the result of the showAdvert call made there.
     */
    public void setmNovelAdLoadCallBack(NovelAdLoadCallback callBack) {
        this.mNovelAdCallBack = callBack;
    }

    /**
     * Values go through the arguments Bundle, so they are available again when the fragment is
     * recreated.
     */
    public static NovelAdFragment newInstance(float skipAdDuation, boolean needSkipAd) {
        NovelAdFragment fragment = new NovelAdFragment();
        Bundle args = new Bundle();
        args.putFloat(EXRA_SKIPAD_DURATION, skipAdDuation);
        args.putBoolean(EXRA_NEED_SKIPAD, needSkipAd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields stay 0 and false, so an ad is still requested.
        if (args != null) {
            mSkipAdDuration = args.getFloat(EXRA_SKIPAD_DURATION);
            mNeedSkipAd = args.getBoolean(EXRA_NEED_SKIPAD);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_ad_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        adRel = view.findViewById(R.id.ad_rel);
        advertContainer = view.findViewById(R.id.advert_container);
        TextView watchTv = view.findViewById(R.id.watch_rewardedvideo_tv);
        View underline = view.findViewById(R.id.underline);
        advertContainer.setVisibility(View.GONE);
        // Set before showAdvert is called below, because the image-width overrides read it during
        // rendering.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Consume all touches on the ad area
        adRel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        watchTv.setOnClickListener(mOnClickListener);
        // When skipping, no ad is loaded and the callback is not called from here.
        if (!mNeedSkipAd) {
            if(AdConfig.getInstance().isRewardedVideoEnabled()) {
                watchTv.setVisibility(View.VISIBLE);
                underline.setVisibility(View.VISIBLE);
                // The skip duration is formatted into the prompt as a whole number.
                watchTv.setText(getResources().getString(R.string.novel_ad_tips2,(int) mSkipAdDuration));
            } else {
                watchTv.setVisibility(View.GONE);
                underline.setVisibility(View.GONE);
            }
            showAdvert();
        }
    }

    /**
     * Reading settings are ignored, because this page shows only an ad.
     */
    @Override
    public void setNovelReadSetting(NovelReadSettingBean setting) {

    }

    public void showAdvert() {
        // The service registry can return null. That case is reported as not prepared.
        AdvertService service = AppComponents.getInstance().getServices().getService(AdvertService.class);
        if (service == null) {
            if (mNovelAdCallBack != null) {
                mNovelAdCallBack.novelAdPrepared(false);
            }
            return;
        }
        // Asks for the ad under the "novel_reward" key. A null result is reported as not prepared.
        RewardAd ad = service.getRewardAd("novel_reward");
        if (ad == null) {
            if (mNovelAdCallBack != null) {
                mNovelAdCallBack.novelAdPrepared(false);
            }
            return;
        }
        mNovelRewardAd = ad;

        News news = mNovelRewardAd.getNews();

        AdvertData advertData = mNovelRewardAd.getNews().getAdvert();
        // Any other advert type renders nothing, so the container stays hidden, yet the callback
        // below still receives true.
        if (advertData instanceof SspAdvert) {
            displaySspAdvert(news, advertData);
        } else if (advertData instanceof AllianceAdvert) {
            displayNativeAd(news, (AllianceAdvert) advertData, mNovelRewardAd.getPresenter());
        }
        if (advertContainer.getChildCount() > 0) {
            advertContainer.setVisibility(View.VISIBLE);
        }
        if (mNovelAdCallBack != null) {
            mNovelAdCallBack.novelAdPrepared(true);
        }
    }

    private void displaySspAdvert(News news, AdvertData advertData) {
        // 9 dp in pixels, for example 27 px at density 3. On a 1080 px screen the images are then
        // 1080 - 4 × 27 = 972 px wide.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                9, getResources().getDisplayMetrics());
        // An unknown style id gives null, and styles without a case here add nothing. In both
        // cases the fill stat still goes out with hasAd false.
        AdObjectStyle style = AdObjectStyle.fromStyleId(advertData.getStyleId());
        if (style != null) {
            switch (style) {
                case FLOW_IMG_S_ONE:
                    View img_s_1 = getLayoutInflater().inflate(R.layout.reward_ad_img_s_1, advertContainer, false);
                    AdImgSOneViewHolder vh5 = new AdImgSOneViewHolder(img_s_1);
                    vh5.showNews(news, true);
                    // Each style caps the title at two lines after showNews has filled it.
                    vh5.tvTitle.setMaxLines(2);
                    advertContainer.addView(img_s_1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                case FLOW_IMG_S_THREE:
                    View img_s_3 = getLayoutInflater().inflate(R.layout.reward_ad_img_s_3, advertContainer, false);
                    AdImgSThreeViewHolder vh6 = new AdImgSThreeViewHolder(img_s_3);
                    vh6.showNews(news, true);
                    vh6.tvTitle.setMaxLines(2);
                    advertContainer.addView(img_s_3, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                case FLOW_IMG_B:
                    View img_b = getLayoutInflater().inflate(R.layout.reward_ad_img_b, advertContainer, false);
                    // An anonymous subclass overrides the image width, reading screenWidth and
                    // padding at call time. The gif and video cases below do the same.
                    AdImgBViewHolder vh2 = new AdImgBViewHolder(img_b) {
                        @Override
                        public int getImageWidth() {
                            return screenWidth - padding * 4;
                        }
                    };
                    vh2.showNews(news, true);
                    vh2.tvTitle.setMaxLines(2);
                    advertContainer.addView(img_b, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                case FLOW_GIF:
                    View gif = getLayoutInflater().inflate(R.layout.reward_ad_gif, advertContainer, false);
                    AdGifViewHolder vh3 = new AdGifViewHolder(gif) {
                        @Override
                        public int getImageWidth() {
                            return screenWidth - padding * 4;
                        }
                    };
                    vh3.showNews(news, true);
                    vh3.tvTitle.setMaxLines(2);
                    advertContainer.addView(gif, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
                case FLOW_VIDEO:
                    View video = getLayoutInflater().inflate(R.layout.reward_ad_video, advertContainer, false);
                    AdVideoViewHolder vh4 = new AdVideoViewHolder(video) {
                        @Override
                        public int getImageWidth() {
                            return screenWidth - padding * 4;
                        }
                    };
                    vh4.showNews(news, true);
                    vh4.tvTitle.setMaxLines(2);
                    advertContainer.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    break;
            }
        }

        // The fill result comes only from whether the container now has a child.
        boolean hasAd = advertContainer.getChildCount() > 0;

        // No ad info is passed here, whereas the alliance path passes one built from the
        // presenter.
        SspAdStat.AdAllInfo info = new SspAdStat.AdAllInfo(
                null,
                new SspAdStat.OrderInfo(advertData),
                new SspAdStat.ResultInfo(hasAd, 0, null, 0)
        );

        //Ad Fill
        StatEventDispatcher.dispatch(new StatEvent[]{new SspAdFillStat(info)});
    }


    //显示广告
    private void displayNativeAd(News news, AllianceAdvert allianceAdvert, AdvertPresenter adPresenter) {
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                9, getResources().getDisplayMetrics());
        // The presenter holds the loaded alliance content that the renderer draws.
        AdvertContent content = adPresenter.getContent();

        // The factory keeps this fragment so its Facebook and Mintegral holders can read
        // screenWidth.
        AdViewHolderFactory factory = new AdViewHolderFactory(this, padding);
        AdvertRenderer renderer = new AdvertRenderer(factory);
        // Returns null when the factory has no holder for the content's network. In that case
        // nothing is added and hasAd is false.
        View adView = renderer.createView(advertContainer, content, 0);
        if (adView != null) {
            // Binding goes through the shared AdvertRenderer instance, while creation used the
            // local renderer built with the factory.
            AdvertRenderer.getInstance().bind(adView, content);
            // The container is cleared first, so only this ad view remains in it.
            advertContainer.removeAllViews();
            advertContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }


        boolean hasAd = advertContainer.getChildCount() > 0;

        SspAdStat.AdAllInfo info = new SspAdStat.AdAllInfo(
                new SspAdStat.AdInfo(adPresenter),
                new SspAdStat.OrderInfo(allianceAdvert),
                new SspAdStat.ResultInfo(hasAd, 0, null, 0)
        );

        StatEventDispatcher.dispatch(new StatEvent[]{new SspAdFillStat(info)});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reward ad is destroyed only if showAdvert got one.
        if (mNovelRewardAd != null) {
            mNovelRewardAd.destroy();
        }
        // Each rendered child is passed to AdvertRenderer.release, one by one.
        for (int i = 0; i < advertContainer.getChildCount(); ++i) {
            AdvertRenderer.release(advertContainer.getChildAt(i));
        }
    }


}
