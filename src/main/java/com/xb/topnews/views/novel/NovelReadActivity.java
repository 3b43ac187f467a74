/*
 * Shows a novel one chapter at a time as swipeable pages, with ad pages mixed in at a configured
 * rate. The chapter list comes from the intent or from the API. Each chapter's text is fetched,
 * then split into screen-sized pages on a worker pool by PagingTask. ReadHandler takes each result
 * on the main thread, shows it if it belongs to the chapter being read, caches it, and calls
 * checkContentCache to prefetch the neighbouring chapters one at a time and evict the rest. The
 * time of the last completed rewarded video, kept in prefs, suppresses ad pages, the ad countdown
 * and interstitials for a configured number of minutes.
 */
package com.xb.topnews.views.novel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import news.offerwall.ChannelCache;
import news.offerwall.ConfigManager;
import app.news.core.ad.InterstitialAdManager;
import app.news.core.ad.RewardedAdManager;
import app.net.api.NewsApi;
import app.client.core.net.http.Callback;
import app.prefs.AppPrefs;
import app.task.ui.novel.NovelChapterPopup;
import app.task.ui.novel.NovelSettingPopup;
import app.reward.popup.CountDownRewardController;
import app.reward.popup.ReadProgressTracker;
import app.news.core.util.DisplayUtils;
import app.prefs.BasePrefs;

import com.mytopnews.app.R;
import com.xb.topnews.ad.ssp.bean.AllianceAdvert;
import com.xb.topnews.adapter.NoveChapterAdapter;
import com.xb.topnews.net.api.StatisticsAPI;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelChapter;
import com.xb.topnews.net.bean.NovelChapterWrapper;
import com.xb.topnews.net.bean.NovelContentBean;
import com.xb.topnews.net.bean.NovelReadSettingBean;
import com.xb.topnews.net.bean.RemoteConfig;
import com.xb.topnews.views.BannerAdView;
import com.xb.topnews.views.BaseActivity;
import com.xb.topnews.views.LoginActivity;
import com.xb.topnews.widget.SlideViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves as the click listener for the setting popup and page fragments, as the chapter-selection
 * listener for the contents popup, and as the load callback of every ad page.
 */
public class NovelReadActivity extends BaseActivity implements View.OnClickListener, NoveChapterAdapter.ChapterSelectListener, NovelAdFragment.NovelAdLoadCallback {
    public static final String TAG = NovelReadActivity.class.getSimpleName();
    /**
     * Intent extra keys read in onCreate; NOVEL_READ_CHAPTER is instead the result extra that
     * finish sets for the caller.
     */
    public static final String CHAPTER_LIST_EXRA = "intent.extra.novel_chapter_list";
    public static final String SELECT_CHAPTER_EXRA = "intent.extra.novel_select_chapter";
    public static final String NOVEL_NOVELBEAN = "intent.extra.novelbean";
    public static final String EXTRA_NOVEL_CHANNAL = "intent.exra.novel_channal";
    public static final String NOVEL_READ_CHAPTER = "intent.extra.novel_read_chapter";
    /**
     * Marker entry in the adapter page list; getItem builds an ad fragment for it and showPageTv
     * leaves it out of the page count.
     */
    public static final String FRAGMENT_AD_TYPE = "ad.fragment";

    /**
     * Prefs key holding the epoch-millisecond time of the last completed rewarded video, stored as
     * a decimal string and parsed back in isNeedSkipAd.
     */
    public static final String REWARED_DVIDEO_TIME = "novel.rewardedvideo.time";

    /**
     * These defaults apply whenever the remote value is below 1 (the skip duration: at or below 0).
     */
    public static final int AD_SHOWFREQUENCY_DEFAULT = 5;
    public static final int AD_SHOWADDURATION_DEFAULT = 3;
    public static final int AD_SHOWADDURATION_FREQUENCY_DEFAULT = 3;
    public static final int AD_SKIPADDURATION_DEFAULT = 15;
    public static final int AD_SHOWINTERSTITIAL_FREQUENCY_DEFAULT =20;

    /**
     * Request codes that onActivityResult uses to tell the login result from the rewarded-video
     * result.
     */
    public static final int RQ_LOGIN = 100;
    public static final int RQ_REWARDEDVIDEO = 101;

    public CoordinatorLayout coordinatorLayout;
    public TextView titleTv;
    public TextView pageTv;
    public ImageView loginImg;
    public BannerAdView bannerAdView;
    public TextView timerTv;
    public SlideViewPager contentViewPager;
    public Toolbar toolbar;
    public NovelChapter mNovelChapter;
    public NovelBean mNovelBean;
    public Channel mChannel;
    public NovelChapterWrapper mNovelChapterWrapper;
    /**
     * Worker pool for PagingTask, created in onCreate and stopped with shutdownNow in onDestroy.
     */
    public ExecutorService mPagingProcessor;
    /**
     * Raw text of the chapter on screen; the text-size buttons re-paginate from it, so they do
     * nothing while it is null.
     */
    public NovelContentBean mContentBean;
    /**
     * Raw content of each fetched chapter, so the current chapter's text is at hand when it comes
     * from the page cache.
     */
    public SparseArray<NovelContentBean> mContentBeans = new SparseArray<>();
    /**
     * Finished pages per chapter index, filled by ReadHandler and trimmed by checkContentCache to
     * the current chapter and its two neighbours.
     */
    public SparseArray<List<String>> mContentDatas;
    public NovelSettingPopup mConfigWindow;
    public NovelChapterPopup mContentsWindow;
    public ContentPagerAdapter mPagerAdapter;
    /**
     * Set in onDestroy; network callbacks, the handler and the countdown ticks check it so they do
     * not touch views after destruction.
     */
    public boolean mDestory;
    /**
     * The pages handed to the pager, with FRAGMENT_AD_TYPE markers between text pages; indices
     * here match pager positions.
     */
    public List<String> mAdapterData;
    /**
     * Content area size in pixels; both stay 0 until the first processingContent call computes
     * them, and later tasks reuse them.
     */
    public int mContentViewWidth;
    public int mContentViewHeight;
    /**
     * Pager position, which counts ad pages too; showPageTv turns it into the text page number.
     */
    public int mCurPage;//当前第几页
    public int mPageContentCount;//当前章节一共多少页
    public NovelReadSettingBean mNovelReadSetting;
    public CountDownRewardController mCountDownRewardController;
    public RemoteConfig.NovelAdConfig mNovelAdConfig;
    public int nativeAdCounts;//没有看广告时，原生广告阅读页数
    /**
     * Pages selected since the last interstitial; compared with the interstitial frequency on each
     * page change.
     */
    public int contentPages;
    /**
     * Last load result reported by an ad page; an ad page starts the countdown only while this is
     * true.
     */
    public boolean mAdPrepared;

    /**
     * Built while the activity is constructed on the main thread, so it runs on the main looper
     * and pagination results reach the views on that thread.
     */
    public ReadHandler mHandler =new ReadHandler(this);

    public static class ReadHandler extends Handler {
        public final WeakReference<NovelReadActivity> activityRef;

        public ReadHandler(NovelReadActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only a weak reference is held, so pagination results that arrive late do not keep a
            // finished activity alive, and they are dropped once it is destroyed.
            NovelReadActivity activity = activityRef.get();
            if (activity == null || activity.mDestory) {
                return;
            }
            List<String> pageData = DisplayUtils.castList(msg.obj, String.class);
            if (pageData == null) {
                return;
            }
            // what carries the chapter index set in PagingTask.run; pages for other chapters are
            // only cached as prefetched content.
            int chapterIndex = msg.what;
            if (chapterIndex == activity.mNovelChapter.getChapterIndex()) {
                activity.refreshContent(pageData);
            }
            // Stored even when shown, so returning to this chapter later skips the network and
            // pagination.
            activity.mContentDatas.put(chapterIndex, pageData);

            // Each finished chapter triggers the next step of the prefetch chain: current chapter,
            // then next, then previous.
            activity.checkContentCache();
        }
    }


    /**
     * A null chapterList is allowed; onCreate then fetches the list from the API with the novel's
     * story id.
     */
    public static Intent createIntent(Context context,NovelChapterWrapper chapterList,NovelBean novelBean,int selectChapter,Channel channel){
        Intent intent=new Intent(context,NovelReadActivity.class);
        intent.putExtra(CHAPTER_LIST_EXRA,chapterList);
        intent.putExtra(SELECT_CHAPTER_EXRA,selectChapter);
        intent.putExtra(NOVEL_NOVELBEAN,novelBean);
        intent.putExtra(EXTRA_NOVEL_CHANNAL,channel);
        return intent;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNovelChapterWrapper= getIntent().getParcelableExtra(CHAPTER_LIST_EXRA);
        mNovelBean=getIntent().getParcelableExtra(NOVEL_NOVELBEAN);
        mChannel=getIntent().getParcelableExtra(EXTRA_NOVEL_CHANNAL);
        int selectChapter=getIntent().getIntExtra(SELECT_CHAPTER_EXRA,0);

        // Five threads let several chapters paginate at the same time, for example after a
        // text-size change and a prefetch.
        mPagingProcessor= Executors.newFixedThreadPool(5);
        setContentView(R.layout.novel_read_activity);
        toolbar = findViewById(R.id.novel_content_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        coordinatorLayout= findViewById(R.id.coordinator_layout);
        titleTv=findViewById(R.id.title_tv);
        pageTv=findViewById(R.id.page_tv);
        loginImg=findViewById(R.id.login_img);
        loginImg.setOnClickListener(this);
        bannerAdView=findViewById(R.id.banner_ad_view);
        timerTv=findViewById(R.id.timer_tv);

        contentViewPager = findViewById(R.id.content_viewpager);
        // Built with null data so getCount returns 0 until refreshContent supplies pages; getCount
        // reads mNovelChapter, so data must not be set before a chapter is chosen.
        mPagerAdapter=new ContentPagerAdapter(getSupportFragmentManager(),FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,null);
        contentViewPager.setAdapter(mPagerAdapter);

        // The login button shows only when there is no session id; onActivityResult hides it after
        // a successful login.
        if(TextUtils.isEmpty(AppPrefs.getSessionId())){
            loginImg.setVisibility(View.VISIBLE);
        }else {
            loginImg.setVisibility(View.GONE);
        }
        mCountDownRewardController=new CountDownRewardController(this,mChannel, StatisticsAPI.ReadSource.NOVEL,getContentId());

        // This dialog closes when refreshContent shows the first chapter, or when a content
        // request fails.
        showProgressDialog("", true);
        // If fetching the list fails instead, the fetchChapters callback finishes the activity.
        if(mNovelChapterWrapper!=null && mNovelChapterWrapper.getList()!=null){
            initdata(selectChapter);
        }else {
            fetchChapters(selectChapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mCountDownRewardController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCountDownRewardController.onPause();
    }

    @Override
    public void onDestroy() {
        //缓存阅读设置
        if(mNovelReadSetting!=null){
            ChannelCache.saveNovelReadSettings(this,mNovelReadSetting);
        }
        mCountDownRewardController.release(this);
        bannerAdView.release();
        // Set before the pool is stopped, so a task that completes anyway is dropped by
        // ReadHandler.
        mDestory=true;
        // shutdownNow interrupts running pagination and drops queued tasks.
        mPagingProcessor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Loads the banner from remote config and leaves it empty when the config or its banner list
     * is missing; called at the end of each refreshContent, after setCurrentChapter has released
     * the previous banner.
     */
    private void fetchBannerAdvert(){
        RemoteConfig remoteConfig = ConfigManager.getInstance(this.getApplicationContext()).getRemoteConfig();
        if(remoteConfig==null){
            return;
        }
        RemoteConfig.SspAdvertCfg sspAdvertCfg=remoteConfig.getSspAdvertCfg();
        if(sspAdvertCfg==null){
            return;
        }

        AllianceAdvert.Alliance[] alliances=sspAdvertCfg.getNovelBannerAds();
        if(alliances!=null){
            bannerAdView.loadAdverts(alliances);
        }
    }
    /**
     * Used only when the intent carried no chapter list; without a list the reader cannot work, so
     * failure closes the screen.
     */
    private void fetchChapters(int selectChapter){
        NewsApi.getAllChapters(mNovelBean.getStoryId(), new Callback<NovelChapterWrapper>() {
            @Override
            public void onFailure(int errCode, String msg) {
                if(mDestory){
                    return;
                }
                NovelReadActivity.this.finish();
            }

            @Override
            public void onSuccess(NovelChapterWrapper results) {
                if(mDestory){
                    return;
                }
                mNovelChapterWrapper=results;
                initdata(selectChapter);
            }
        });
    }

    /**
     * Runs in initdata before any page is shown, because refreshContent, isNeedSkipAd, the pager
     * listener and getItem all read mNovelAdConfig.
     */
    private void getNovelAdConfig(){
        RemoteConfig remoteConfig = ConfigManager.getInstance(this.getApplicationContext()).getRemoteConfig();
        if(remoteConfig==null){
            return;
        }
        RemoteConfig.SspAdvertCfg sspAdvertCfg=remoteConfig.getSspAdvertCfg();
        if(sspAdvertCfg==null){
            return;
        }
        mNovelAdConfig =sspAdvertCfg.getNovelAdConfig();
        if(mNovelAdConfig ==null){
            mNovelAdConfig =new RemoteConfig.NovelAdConfig();
        }
        // Remote values below 1 (a skip duration at or below 0) are replaced by the class
        // defaults, so every later division and comparison has a positive value.
        if(mNovelAdConfig.getShowFrequency()<1){
            mNovelAdConfig.setShowFrequency(AD_SHOWFREQUENCY_DEFAULT);
        }
        if(mNovelAdConfig.getShowInterstitialAdFrequency()<1){
            mNovelAdConfig.setShowInterstitialAdFrequency(AD_SHOWINTERSTITIAL_FREQUENCY_DEFAULT);
        }
        if(mNovelAdConfig.getShowAdDuration()<1){
            mNovelAdConfig.setShowAdDuration(AD_SHOWADDURATION_DEFAULT);
        }
        if(mNovelAdConfig.getShowAdDurationFrequency()<1){
            mNovelAdConfig.setShowAdDurationFrequency(AD_SHOWADDURATION_FREQUENCY_DEFAULT);
        }
        if(mNovelAdConfig.getSkipAdDuration() <=0){
            mNovelAdConfig.setSkipAdDuration(AD_SKIPADDURATION_DEFAULT);
        }
    }

    /**
     * Requires mNovelChapterWrapper to be set, since setCurrentChapter walks its list.
     */
    private void initdata(int selectChapter){
        NovelReadSettingBean readSettingBean=ChannelCache.getNovelReadSettings(this);
        if(readSettingBean!=null){
            mNovelReadSetting=readSettingBean;
        }else {
            // Defaults for a first run: day mode, text size 16 and the day colours. They are saved
            // at once so later sessions start from stored settings.
            mNovelReadSetting=new NovelReadSettingBean(false,16,NovelReadSettingBean.DAY_TEXT_COLOR,NovelReadSettingBean.DAY_BG_COLOR);
            //默认主题
            ChannelCache.saveNovelReadSettings(this,mNovelReadSetting);
        }


        getNovelAdConfig();
        setListener();
        // A selected chapter of 0 or less means "resume", so the novel's saved read chapter is
        // opened instead.
        if (selectChapter>0){
            setCurrentChapter(selectChapter);
        }else {
            setCurrentChapter(mNovelBean.getReadChapter());
        }
    }

    @Override
    public void selectChapter(int chapterIndex){
        setCurrentChapter(chapterIndex);
         if(mContentsWindow!=null){
             mContentsWindow.dismiss();
         }
    }

    /**
     * Navigation is ignored once the activity is destroyed. Page changes drive chapter advance, ad
     * skipping, ad countdowns and interstitials.
     */
    private void setListener(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mDestoryed){
                    onBackPressed();
                }
            }
        });

        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The trailing page exists only when the current chapter is not the last one,
                // because getCount adds it then. Reaching it moves on to the next chapter in list
                // order; for example, with chapter indices [10, 11, 12] and 11 current, position 1
                // becomes 2 and chapter 12 opens.
                if(getLastChapterIndex()!=mNovelChapter.getChapterIndex()&&position==mPagerAdapter.getCount()-1){
                    //页数划到最后页，自动加载下一章
                    if(mNovelChapterWrapper!=null&&mNovelChapterWrapper.getList()!=null){
                        int nextChapterIndex=0;
                        for(int i=0;i<mNovelChapterWrapper.getList().length;i++){
                            if(mNovelChapterWrapper.getList()[i].getChapterIndex()==mNovelChapter.getChapterIndex()){
                                nextChapterIndex=i;
                            }
                        }
                        nextChapterIndex+=1;
                        if (nextChapterIndex<mNovelChapterWrapper.getList().length){
                            // The pager is hidden and rewound so the blank trailing page is not
                            // seen while the next chapter loads; refreshContent shows the pager
                            // again.
                            contentViewPager.setVisibility(View.INVISIBLE);
                            contentViewPager.setCurrentItem(0);
                            setCurrentChapter(mNovelChapterWrapper.getList()[nextChapterIndex].getChapterIndex());
                            return;
                        }
                    }
                }

                // An ad page gets the countdown when ads are not suppressed and the ad loaded.
                // Otherwise the reader jumps one page further in the swipe direction: back only if
                // that target is above 0, forward only if it is below the count.
                if( mPagerAdapter.getItem(position) instanceof NovelAdFragment){
                    if(!isNeedSkipAd()&&mAdPrepared){
                        prepareAdCountdown();
                    }else {
                        // mCurPage still holds the previous position here, so a larger old value
                        // means the swipe went backwards.
                        if(mCurPage-position>0){
                            //向前滑动
                            if((position-1)>0){
                                contentViewPager.setCurrentItem(position-1);
                                mCurPage=position-1;
                                showPageTv(mCurPage);
                                return;
                            }
                        }else {
                            //向后滑
                            if((position+1)<mPagerAdapter.getCount()){
                                contentViewPager.setCurrentItem(position+1);
                                mCurPage=position+1;
                                showPageTv(mCurPage);
                                return;
                            }
                        }
                    }
                }

                // Only pages that are actually shown reach this point; the early returns above
                // handle the chapter switch and the jump past an ad.
                mCurPage=position;
                showPageTv(mCurPage);
                contentPages++;

                // With the default frequency of 20, the 20th page counted triggers
                // showInterstitialAd.
                if(contentPages>=mNovelAdConfig.getShowInterstitialAdFrequency()){
                    showInterstitialAd();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The text page number is the position plus one, minus the ad markers up to and including the
     * position.
     */
    private void showPageTv(int position){
        int adCount=0;
        for(int i=0;i<=position;i++){
            if(mAdapterData.get(i).equals(FRAGMENT_AD_TYPE)){
                adCount++;
            }
        }
        // Example: with an ad after every 5 text pages and 12 text pages, position 6 has one
        // marker at 5 before it, so it shows 6/12 and records progress 0.5.
        pageTv.setText(position+1-adCount+"/"+mPageContentCount);
        ReadProgressTracker.getInstance().setReadProgress(getContentId(),(float)(position+1-adCount)/mPageContentCount);

        // On the last adapter page, a logged-in user whose countdown reward is ready gets it
        // claimed.
        if((position+1)==mAdapterData.size()){
            if(!TextUtils.isEmpty(AppPrefs.getSessionId())&&mCountDownRewardController.isReadyToReward()){
                mCountDownRewardController.claimReward();
            }
        }

    }
    /**
     * Shows one chapter's pages from page 0; called for the current chapter only, by ReadHandler
     * or by setCurrentChapter when the pages are cached.
     */
    private void refreshContent(List<String> list){
        if(list==null){
            return;
        }
        // Closes the loading dialog and starts the countdown reward controller the first time
        // content appears.
        dismissProgressDialog();
        mCountDownRewardController.onStart();
        mCountDownRewardController.show();
        contentViewPager.setVisibility(View.VISIBLE);
        mPageContentCount=list.size();
        // One ad marker goes after every showFrequency text pages. When the page count is an exact
        // multiple, the trailing marker is dropped so a chapter never ends on an ad.
        if(mNovelAdConfig.getShowFrequency()>0){
            //页面统计
            int itemCount;
            // Example: frequency 5 and 12 pages give itemCount 12 + 2 = 14: pages 0–4, ad, pages
            // 5–9, ad, pages 10–11. With 10 pages, 10 + 2 − 1 = 11: pages 0–4, ad, pages 5–9.
            if(list.size()%mNovelAdConfig.getShowFrequency()==0){
                itemCount =list.size()+list.size()/mNovelAdConfig.getShowFrequency()-1;
            }else {
                itemCount =list.size()+list.size()/mNovelAdConfig.getShowFrequency();
            }
            List<String> adapterlist=new ArrayList<>();
            int pageCount=0;
            int adCount=0;
            for(int i=0;i<itemCount;i++){
                if(pageCount!= mNovelAdConfig.getShowFrequency()){
                    adapterlist.add(list.get(i-adCount));
                    pageCount++;
                }else {
                    adapterlist.add(FRAGMENT_AD_TYPE);
                    adCount++;
                    pageCount=0;
                }
            }
            mAdapterData=adapterlist;
        }else {
            mAdapterData=list;
        }

        // notifyDataSetChanged in the adapter forces every existing fragment to be rebuilt, so
        // pages from the previous chapter are not reused.
        mPagerAdapter.setData(mAdapterData);
        mPagerAdapter.notifyDataSetChanged();
        contentViewPager.setCurrentItem(0);
        mCurPage=0;
        showPageTv(mCurPage);
        ChannelCache.addReadNovel(this,mNovelBean);
        showReadconfig();
        fetchBannerAdvert();
    }

    /**
     * Chapter index of the final list entry, or -1 without a list; the adapter and pager listener
     * compare it with the current chapter to decide whether the trailing next-chapter page exists.
     */
    private int getLastChapterIndex(){
        if(mNovelChapterWrapper==null||mNovelChapterWrapper.getList()==null||mNovelChapterWrapper.getList().length==0){
            return -1;
        }
        return mNovelChapterWrapper.getList()[mNovelChapterWrapper.getList().length-1].getChapterIndex();
    }

    /**
     * Ads are suppressed for skipAdDuration minutes after the recorded time. Example: the default
     * of 15 gives 15 × 60 × 1000 = 900000 ms, so a video finished 10 minutes ago still suppresses
     * ads.
     */
    private boolean isNeedSkipAd(){
        String time=BasePrefs.getString(REWARED_DVIDEO_TIME,null);
        if(TextUtils.isEmpty(time)){
            return false;
        }else {
            long currentTime=System.currentTimeMillis();
            long lastRewardedVideoTime=Long.parseLong(time);
            long timeDuration=currentTime-lastRewardedVideoTime;
            // Skip duration is in minutes, counted from the last completed rewarded video.
            if(timeDuration<mNovelAdConfig.getSkipAdDuration()*60f*1000){
                return  true;
            }else {
                return  false;
            }
        }
    }

    /**
     * Counts ad pages shown while ads are active. Every showAdDurationFrequency-th one (default 3)
     * locks swiping for showAdDuration seconds (default 3) and shows the remaining seconds.
     */
    private void prepareAdCountdown(){

        nativeAdCounts++;
        if(nativeAdCounts>=mNovelAdConfig.getShowAdDurationFrequency()){
            contentViewPager.setSlide(false);
            timerTv.setVisibility(View.VISIBLE);
            // Ticks every 1000 ms; onFinish hides the timer and unlocks swiping.
            CountDownTimer countDownTimer=new CountDownTimer(mNovelAdConfig.getShowAdDuration()*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(mDestory){
                        return;
                    }
                    timerTv.setText(""+millisUntilFinished/1000);
                }
                @Override
                public void onFinish() {
                    timerTv.setVisibility(View.GONE);
                    contentViewPager.setSlide(true);
                }
            };
            countDownTimer.start();
            // The counter restarts so the next lock comes after another full run of ad pages.
            nativeAdCounts=0;
        }
    }

    /**
     * Empty content is ignored, so that chapter has no cached pages, and a later check requests it
     * again.
     */
    private void processingContent(int chapterIndex,NovelContentBean content){
        if(content==null|| TextUtils.isEmpty(content.getContent())){
            return;
        }

        // The text area is the screen size less the action bar, the navigation bar, 30dp of
        // horizontal padding and 88dp of vertical padding. It is computed once and reused for
        // every chapter.
        if(mContentViewWidth <1||mContentViewHeight<1){
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int actionBarHeight = DisplayUtils.getAttrDimension(this, R.attr.actionBarSize, R.dimen.bottombar_height);
            int navigationBarHeight = DisplayUtils.getNavigationBarHeight(this);
            int horizontalPadding = DisplayUtils.dp2px(this, 30f);
            int verticalPadding = DisplayUtils.dp2px(this, 88f);
            mContentViewWidth = screenWidth - horizontalPadding;
            mContentViewHeight = screenHeight - actionBarHeight - navigationBarHeight - verticalPadding;
        }


        // The text size is read now, so a task already queued keeps the size it was created with.
        mPagingProcessor.execute(new PagingTask(chapterIndex, content.getContent(), mNovelReadSetting.getTextSize(),
                mContentViewWidth, mContentViewHeight));
    }

    /**
     * Fetches one chapter's text. The raw text is kept in mContentBeans, and the result is
     * paginated even when it belongs to a neighbouring chapter that is only being prefetched.
     */
    private void requestContent(int chapterIndex){
        NewsApi.getChapterContent(mNovelBean.getStoryId(), chapterIndex, new Callback<NovelContentBean>() {
            @Override
            public void onFailure(int errCode, String msg) {
                if(mDestory){
                    return;
                }
                // On failure only the dialog closes; no pages are cached, so a later cache check
                // or chapter change requests the chapter again.
                NovelReadActivity.this.dismissProgressDialog();
            }

            @Override
            public void onSuccess(NovelContentBean results) {
                if(mDestory){
                    return;
                }
                // mContentBean holds the raw content of the chapter being read, so text-size
                // changes re-paginate that chapter.
                mContentBeans.put(chapterIndex,results);
                if(mNovelChapter!=null&&chapterIndex==mNovelChapter.getChapterIndex()){
                    mContentBean=results;
                }
                processingContent(chapterIndex,results);
            }
        });
    }

    /**
     * Returns 0 without a novel. The long literal keeps the product in long arithmetic; for
     * example, story 42 and chapter 7 give 4200007.
     */
    private long getContentId(){
        if(mNovelBean==null){
            return 0;
        }
        if(mNovelChapter==null){
            // The id is storyId * 100000 + chapter index; ids stay distinct only while chapter
            // indices are below 100000.
            return mNovelBean.getStoryId()*100000l;
        }else {
            return  mNovelBean.getStoryId()*100000l+mNovelChapter.getChapterIndex();
        }
    }

    /**
     * Colours are stored as strings and parsed with Color.parseColor. Only the activity chrome is
     * painted here; the page fragment gets the settings separately.
     */
    private void showReadconfig(){
        coordinatorLayout.setBackgroundColor(Color.parseColor(mNovelReadSetting.getBgColor()));
        titleTv.setTextColor(Color.parseColor(mNovelReadSetting.getTextColor()));
        pageTv.setTextColor(Color.parseColor(mNovelReadSetting.getTextColor()));
        toolbar.setBackgroundColor(Color.parseColor(mNovelReadSetting.getBgColor()));
    }

    /**
     * Makes sure the current chapter and its neighbours are cached and drops the other chapters
     */
    private void checkContentCache() {
        if (mNovelChapter == null) {
            return;
        }
        if (mContentDatas == null) {
            mContentDatas = new SparseArray<>();
        }
        // The current chapter comes first; the handler calls back here once its pages arrive.
        List<String> pages = mContentDatas.get(mNovelChapter.getChapterIndex());
        if (pages == null) {
            requestContent(mNovelChapter.getChapterIndex());
            return;
        }

        if(mNovelChapterWrapper==null||mNovelChapterWrapper.getList()==null||mNovelChapterWrapper.getList().length==0){
            return;
        }

        // These are positions in the list, while the next and previous values hold chapter
        // indices. A value of 0 stands for "none", so a neighbour whose chapter index is 0 is
        // never prefetched.
        int currentChapterIndex=-1;
        int nextChapterIndex=0;
        int lastChapterIndex=0;
        for(int i=0;i<mNovelChapterWrapper.getList().length;i++){
            if(mNovelChapter.getChapterIndex()==mNovelChapterWrapper.getList()[i].getChapterIndex()){
                 currentChapterIndex=i;
            }
        }

        if(currentChapterIndex<0){
            return;
        }

        if((currentChapterIndex+1)<mNovelChapterWrapper.getList().length){
            nextChapterIndex= mNovelChapterWrapper.getList()[currentChapterIndex+1].getChapterIndex();
        }

        if((currentChapterIndex-1)>=0){
            lastChapterIndex= mNovelChapterWrapper.getList()[currentChapterIndex-1].getChapterIndex();
        }

        //预加载下一章
        if((nextChapterIndex>0&& mContentDatas.get(nextChapterIndex)==null)){
            requestContent(nextChapterIndex);
            return;
        }

        //预加载上一章
        if((lastChapterIndex>0&& mContentDatas.get(lastChapterIndex)==null)){
            requestContent(lastChapterIndex);
            return;
        }

        // Keys are copied first because removing from a SparseArray shifts later entries, which
        // would break an index-based loop.
        int[] chapterIndexList=new int[mContentDatas.size()];
        for(int i=0;i<mContentDatas.size();i++) {
            chapterIndexList[i]=mContentDatas.keyAt(i);
        }

        for (int j=0;j<chapterIndexList.length;j++){
            if(chapterIndexList[j]!=mNovelChapter.getChapterIndex()&&chapterIndexList[j]!=nextChapterIndex&&chapterIndexList[j]!=lastChapterIndex){
                mContentDatas.remove(chapterIndexList[j]);
                mContentBeans.remove(chapterIndexList[j]);
            }
        }

    }
    /**
     * Switches to the chapter with the given index; if none matches and none is current yet, the
     * first chapter is used. The raw text is restored from mContentBeans when it is still cached
     * there.
     */
    private void setCurrentChapter(int chapterIndex){

        for(int i=0;i<mNovelChapterWrapper.getList().length;i++){
            if (chapterIndex==mNovelChapterWrapper.getList()[i].getChapterIndex()){
                // Fields change only on a real switch, so selecting the current chapter again just
                // redisplays it from cache.
                if(mNovelChapter==null||mNovelChapter.getChapterIndex()!=mNovelChapterWrapper.getList()[i].getChapterIndex()){
                    mNovelChapter=mNovelChapterWrapper.getList()[i];
                    mContentBean=mContentBeans.get(mNovelChapter.getChapterIndex());
                    titleTv.setText(mNovelChapter.getTitle());
                    mNovelBean.setReadChapter(mNovelChapter.getChapterIndex());
                }
            }
        }

        if(mNovelChapter==null){
                mNovelChapter=mNovelChapterWrapper.getList()[0];
                titleTv.setText(mNovelChapter.getTitle());
                mNovelBean.setReadChapter(mNovelChapter.getChapterIndex());
        }

        if (mContentDatas == null) {
            mContentDatas = new SparseArray<>();
        }
        // The previous chapter's banner is released; refreshContent loads a new one.
        bannerAdView.release();
        List<String> items = mContentDatas.get(mNovelChapter.getChapterIndex());

        // Cached pages show at once, and the cache check then continues prefetching. Otherwise the
        // request, pagination and handler produce the pages.
        if (items== null) {
            requestContent(mNovelChapter.getChapterIndex());
        }else {
            refreshContent(mContentDatas.get(mNovelChapter.getChapterIndex()));
            checkContentCache();
        }
        // The content id includes the chapter index, so the reward controller tracks progress per
        // chapter.
        mCountDownRewardController.updateProgress(getContentId());
    }

    /**
     * Paginates on a pool thread and posts the pages to mHandler with the chapter index as what.
     */
    public class PagingTask implements Runnable {

        public int chapterIndex;
        public String content;
        public int textSize;
        public int contentWidth;
        public int contentHeight;
        public PagingTask(int chapterIndex, String content, int textSize, int contentWidth, int contentHeight) {
            this.chapterIndex = chapterIndex;
            this.content = content;
            this.textSize = textSize;
            this.contentWidth = contentWidth;
            this.contentHeight = contentHeight;

        }

        /**
         * Splits text into pages of at most maxLines lines of viewWidth pixels, measured with a
         * TextView paint at textSize sp; returns null for empty text. Example: a 1000 px area with
         * 50 px lines gives 20 lines, minus one, so 19 per page.
         */
        public final List<String> paginate(String content, int textSize, int viewWidth, int viewHeight) {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            List<String> tmpPages = new ArrayList<>();
            TextView textView = new TextView(NovelReadActivity.this);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Lines that fit are the view height divided by the line height, less one for a
            // partial line.
            int maxLines = viewHeight / textView.getLineHeight();
            // reduce for the characters in next page will be a incomplete line
            if (maxLines > 1) {
                maxLines--;
            }
            Paint paint = textView.getPaint();
            int startIndex = 0;

            // Each pass builds one page starting at startIndex and moves endIndex forward line by
            // line.
            while (startIndex < content.length()) {
                int endIndex = startIndex;

                for (int line = 0; line < maxLines; line++) {

                    // breakText counts how many characters from endIndex fit in viewWidth; if none
                    // fit, the page ends early.
                    int charCount = paint.breakText(content, endIndex, content.length(), true, viewWidth, null);
                    if (charCount < 1) {
                        break;
                    }

                    // Spaces at the start of a line are consumed before measuring the line's end,
                    // so lines do not begin with the space left by a word break.
                    int lineBreakIndex = endIndex + charCount;
             /*
              * skip the spaces at the beginning of a line
              */
                    if (lineBreakIndex < content.length()) {
                        int indentCount = 0;
                        for (int tmp = endIndex; tmp < lineBreakIndex + 1; tmp++, indentCount++) {
                            if (!content.substring(tmp, tmp + 1).equals(" ")) {
                                break;
                            }
                        }
                        endIndex = endIndex + indentCount;
                    }

                    // A newline within the measured span ends the line just after it, so paragraph
                    // breaks are kept.
                    boolean isEnd = false;
                    for (int tmp = endIndex; tmp < endIndex + charCount; tmp++) {
                        if (tmp >= content.length()) {
                            continue;
                        }
                        if (content.charAt(tmp) == '\n') {
                            endIndex = tmp + 1;
                            isEnd = true;
                            break;
                        }
                    }
                    if (!isEnd) {
                        int lineEnd = endIndex + charCount;
                        if (lineEnd > content.length()) {
                            lineEnd = content.length();
                        }
                        int spaceIndex = -1;
                        // Backing up to a space applies only when the measured end is not followed
                        // by a newline; if no space is found, the line breaks mid-word at the
                        // measured end.
                        if (lineEnd >= content.length() || content.charAt(lineEnd) != '\n') {
                            // break the line at the last space so that words are not split
                            for (int tmp = lineEnd; tmp > endIndex; tmp--) {
                                if (tmp + 1 <= content.length() && content.substring(tmp, tmp + 1).equals(" ")) {
                                    spaceIndex = tmp;
                                    break;
                                }
                            }
                        }
                        // Ending at the space puts that space at the start of the next line, where
                        // the skip above drops it.
                        endIndex = spaceIndex >= 0 ? spaceIndex : lineEnd;
                    }
                }
                // A page is the text between the page start and the end of its last line, newlines
                // and spaces included.
                tmpPages.add(content.substring(startIndex, endIndex));
                startIndex = endIndex;
            }
            return tmpPages;
        }

        @Override
        public void run() {
                List<String> pages = paginate(content, textSize, contentWidth, contentHeight);
                Message message=Message.obtain();
                message.what = chapterIndex;
                message.obj = pages;
                mHandler.sendMessage(message);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finds the current chapter's list position and opens the next entry; at the last
            // entry nothing happens. The previous-chapter case mirrors this and stops at position
            // 0.
            case R.id.next_chapter_tv:
                mConfigWindow.dismiss();
                int nextPosition=0;
                if(mNovelChapterWrapper!=null&&mNovelChapterWrapper.getList()!=null){
                    for(int i=0;i<mNovelChapterWrapper.getList().length;i++){
                        if(mNovelChapterWrapper.getList()[i].getChapterIndex()==mNovelChapter.getChapterIndex()){
                            nextPosition=i;
                        }
                    }

                    nextPosition+=1;
                    if(nextPosition<mNovelChapterWrapper.getList().length){
                        selectChapter(mNovelChapterWrapper.getList()[nextPosition].getChapterIndex());
                    }
                }
                break;
            case R.id.pre_chapter_tv:
                mConfigWindow.dismiss();
                int prePosition=0;
                if(mNovelChapterWrapper!=null&&mNovelChapterWrapper.getList()!=null){
                    for(int i=0;i<mNovelChapterWrapper.getList().length;i++){
                        if(mNovelChapterWrapper.getList()[i].getChapterIndex()==mNovelChapter.getChapterIndex()){
                            prePosition=i;
                        }
                    }

                    prePosition-=1;
                    if(prePosition>=0){
                        selectChapter(mNovelChapterWrapper.getList()[prePosition].getChapterIndex());
                    }
                }
                break;
            case R.id.novel_content_tv:
                // A tap on page content opens a new setting popup each time.
                mConfigWindow=new NovelSettingPopup(this,coordinatorLayout,this);
                mConfigWindow.show();
                break;
            case R.id.table_contents_tv:
                mConfigWindow.dismiss();
                mContentsWindow=new NovelChapterPopup(this,coordinatorLayout,mNovelChapterWrapper,mNovelBean,this);
                mContentsWindow.show();
                break;
            case R.id.day_or_night_tv:
                // Day/night swaps both colours. Only the fragment on screen is updated directly;
                // fragments built later get the settings object in getItem.
                boolean isNight=!mNovelReadSetting.isNight();
                mNovelReadSetting.setNight(isNight);
                if(isNight){
                    mNovelReadSetting.setBgColor(NovelReadSettingBean.NIGHT_BG_COLOR);
                    mNovelReadSetting.setTextColor(NovelReadSettingBean.NIGHT_TEXT_COLOR);
                }else {
                    mNovelReadSetting.setBgColor(NovelReadSettingBean.DAY_BG_COLOR);
                    mNovelReadSetting.setTextColor(NovelReadSettingBean.DAY_TEXT_COLOR);
                }
                mPagerAdapter.getCurrentFragment().setNovelReadSetting(mNovelReadSetting);
                showReadconfig();
                break;
            case R.id.smaller_text_size_img:
                // Text size moves in steps of 2, and a step that would reach MIN_TEXT_SIZE or
                // MAX_TEXT_SIZE is refused. For example, from 16 the smaller size 14 is applied
                // only if MIN_TEXT_SIZE is below 14.
                int smallerTextSize=mNovelReadSetting.getTextSize()-2;
                if(mNovelChapter==null||mContentBean==null||TextUtils.isEmpty(mContentBean.getContent())||smallerTextSize<=NovelReadSettingBean.MIN_TEXT_SIZE){
                    break;
                }
                mNovelReadSetting.setTextSize(smallerTextSize);
                // Page breaks depend on text size, so every cached chapter is cleared. Only the
                // current chapter is re-paginated; the handler's cache check then fetches the
                // neighbours again.
                if(mContentDatas!=null){
                    mContentDatas.clear();
                }

                showProgressDialog("",true);
                mPagingProcessor.execute(new PagingTask(mNovelChapter.getChapterIndex(), mContentBean.getContent(), mNovelReadSetting.getTextSize(),
                        mContentViewWidth, mContentViewHeight));
                break;
            case R.id.bigger_text_size_img:
                int biggerTextSize=mNovelReadSetting.getTextSize()+2;
                if(mNovelChapter==null||mContentBean==null||TextUtils.isEmpty(mContentBean.getContent())||biggerTextSize>=NovelReadSettingBean.MAX_TEXT_SIZE){
                    break;
                }
                mNovelReadSetting.setTextSize(biggerTextSize);
                if(mContentDatas!=null){
                    mContentDatas.clear();
                }
                showProgressDialog("",true);
                mPagingProcessor.execute(new PagingTask(mNovelChapter.getChapterIndex(), mContentBean.getContent(), mNovelReadSetting.getTextSize(),
                        mContentViewWidth, mContentViewHeight));

                break;
            // Picking a background always leaves night mode, keeps the text colour and repaints
            // the current page and the chrome.
            case R.id.content_bg_img1:
                mNovelReadSetting.setNight(false);
                String bgColor=mNovelReadSetting.getBgColor();
                if(!NovelReadSettingBean.CONTENT_BG_COLOR_1.equals(bgColor)){
                    mNovelReadSetting.setBgColor(NovelReadSettingBean.CONTENT_BG_COLOR_1);
                }
                mPagerAdapter.getCurrentFragment().setNovelReadSetting(mNovelReadSetting);
                showReadconfig();
                break;

            case R.id.content_bg_img2:
                mNovelReadSetting.setNight(false);
                bgColor=mNovelReadSetting.getBgColor();
                if(!NovelReadSettingBean.CONTENT_BG_COLOR_2.equals(bgColor)){
                    mNovelReadSetting.setBgColor(NovelReadSettingBean.CONTENT_BG_COLOR_2);
                }
                mPagerAdapter.getCurrentFragment().setNovelReadSetting(mNovelReadSetting);
                showReadconfig();

                break;
            case R.id.content_bg_img3:
                mNovelReadSetting.setNight(false);
                bgColor=mNovelReadSetting.getBgColor();
                if(!NovelReadSettingBean.CONTENT_BG_COLOR_3.equals(bgColor)){
                    mNovelReadSetting.setBgColor(NovelReadSettingBean.CONTENT_BG_COLOR_3);
                }
                mPagerAdapter.getCurrentFragment().setNovelReadSetting(mNovelReadSetting);
                showReadconfig();

                break;
            case R.id.content_bg_img4:

                mNovelReadSetting.setNight(false);
                bgColor=mNovelReadSetting.getBgColor();
                if(!NovelReadSettingBean.CONTENT_BG_COLOR_4.equals(bgColor)){
                    mNovelReadSetting.setBgColor(NovelReadSettingBean.CONTENT_BG_COLOR_4);
                }
                mPagerAdapter.getCurrentFragment().setNovelReadSetting(mNovelReadSetting);
                showReadconfig();

                break;

            case R.id.back_to_detail_tv:
                mConfigWindow.dismiss();
                finish();
                break;
            // Login starts only without a session; the result comes back under RQ_LOGIN.
            case R.id.login_img:
                if(TextUtils.isEmpty(AppPrefs.getSessionId())){
                    startActivityForResult(LoginActivity.createIntent(NovelReadActivity.this, null, NovelReadActivity.class.getName()), RQ_LOGIN);
                }
                break;
            // Nothing happens when no rewarded video intent is available; completion is handled in
            // onActivityResult.
            case R.id.watch_rewardedvideo_tv:

                Intent intent = RewardedAdManager.getInstance().getRewardedVideoIntent(this, null, null);
                if(intent!=null){
                    startActivityForResult(intent, RQ_REWARDEDVIDEO);
                }
                break;
        }
    }

    @Override
    public void finish() {
        if(mNovelChapter!=null){
            mNovelBean.setReadChapter(mNovelChapter.getChapterIndex());
            Intent intent=new Intent();
            intent.putExtra(NOVEL_READ_CHAPTER,mNovelBean.getReadChapter());
            setResult(RESULT_OK,intent);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RQ_LOGIN) {
            if (resultCode == RESULT_OK)  {
                loginImg.setVisibility(View.GONE);
            }
        } else if (requestCode == RQ_REWARDEDVIDEO) {
            if(data.getBooleanExtra("extra.ad_completed", false)){
                showToast(getResources().getString(R.string.novel_ad_tips2,(int) mNovelAdConfig.getSkipAdDuration()), Toast.LENGTH_SHORT);
                //记录看完激励视频的时间
                BasePrefs.putString(REWARED_DVIDEO_TIME,System.currentTimeMillis()+"");
            }
        }
    }

    @Override
    public void novelAdPrepared(boolean loaded){
        mAdPrepared=loaded;
    }

    /**
     * Opens an interstitial when ads are not suppressed. During the ad-free window the page
     * counter is not reset, so the first page selected after the window ends triggers it.
     */
    private void showInterstitialAd() {

        if(isNeedSkipAd()){
            return;
        }

        Intent adIntent= InterstitialAdManager.getInstance().getAdIntent(this, "");
        if(adIntent!=null){
            startActivity(adIntent);
        }

        // The counter resets even when no interstitial intent was available.
        contentPages=0;
    }

    /**
     * Pager adapter over mAdapterData. It adds a blank trailing page when another chapter follows,
     * and it records the fragment on screen.
     */
    public class ContentPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Number of getItemPosition calls left that must answer POSITION_NONE after a data change.
         */
        public int pendingNotifyCount;
        public List<String> data;
        public NovelPureContentFragment currentFragment;

        public ContentPagerAdapter(@NonNull FragmentManager fm,int behavior,List<String> data) {
            super(fm,behavior);
            this.data=data;
        }

        public NovelPureContentFragment getCurrentFragment() {
            return currentFragment;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            if(data==null)return 0;
            int plus=0;
            if(getLastChapterIndex()!=mNovelChapter.getChapterIndex()){
                plus=1;
            }
            return data.size()+plus;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if(getLastChapterIndex()!=mNovelChapter.getChapterIndex()&&position==getCount()-1){
                return NovelPureContentFragment.newInstance(null,null);
            }
            if(data.get(position).equals(FRAGMENT_AD_TYPE)){
                // Each ad page is told the skip duration and whether ads are suppressed right now.
                NovelAdFragment fragment=NovelAdFragment.newInstance(mNovelAdConfig.getSkipAdDuration(),isNeedSkipAd());
                fragment.setmNovelAdLoadCallBack(NovelReadActivity.this);
                fragment.setOnClickListener(NovelReadActivity.this);
                return fragment;
            }else {
                NovelPureContentFragment fragment=NovelPureContentFragment.newInstance(data.get(position),mNovelReadSetting);
                fragment.setOnClickListener(NovelReadActivity.this);
                return fragment;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            if (pendingNotifyCount > 0) {
                pendingNotifyCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            pendingNotifyCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            currentFragment = (NovelPureContentFragment) object;
            super.setPrimaryItem(container, position, object);
        }


    }

}
