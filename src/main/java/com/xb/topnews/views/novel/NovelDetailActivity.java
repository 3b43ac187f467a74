/*
 * Loads one novel by story id and shows its cover, title, category and hot count above a pager
 * with a preview tab and a contents tab. onCreate collects the id, the channel and the recommended
 * novels from the Intent, and the last read chapter from ChannelCache. It hides the content, shows
 * a progress dialog and calls requestNovelInfo. On success that fills the header, builds the pager
 * with the preview page and starts fetchChapters, whose result rebuilds the pager with the
 * contents tab. The start buttons and chapter taps both open NovelReadActivity for a result, and
 * the chapter it returns updates mReadChapter, the novel and the chapter fragment.
 */
package com.xb.topnews.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import news.offerwall.ChannelCache;
import app.net.api.NewsApi;
import app.client.core.net.http.Callback;
import shared.app.core.widget.AppBarStateListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mytopnews.app.R;
import com.xb.topnews.adapter.NewsAdapter;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelChapterWrapper;
import com.xb.topnews.ui.RoundIconView;
import com.xb.topnews.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NovelDetailActivity extends BaseActivity implements NovelChapterFragment.ChapterCallback, View.OnClickListener{
    public static final String EXTRA_STORY_ID="intent.novel_story_id";
    public static final String EXTRA_RECOMMEND_NOVELS="intent.feature_recommend_novels";

    /**
     * This is the same string as NovelCategoryActivity.NOVEL_CHANNAL_EXRA, so both screens read
     * the channel under one key.
     */
    public static final String EXTRA_NOVEL_CHANNAL="intent.exra.novel_channal";
    /**
     * The reader is started with this code, and onActivityResult only acts on results carrying it.
     */
    public static final int NOVEL_READ_CODE=1;
    public AppBarLayout appBar;
    public RelativeLayout containerRel;
    public SimpleDraweeView novelCover;
    public TextView novelTitle;
    public TextView categoryTv;
    public TextView novelHotTv;
    public TabLayout novelTab;
    public ViewPager novelViewpager;
    public TextView startreadTv;
    public RoundIconView toolbarAvatarView;
    public LinearLayout vToolbarUser;
    public TextView tvToolbarNovelname;
    public NovelChapterWrapper mNovelChapterWrapper;
    public NovelBean mNovelBean;
    public Channel mChannel;
    public LinearLayout startreadTv2;
    public NovelChapterFragment mNovelChapterFragment;
    /**
     * Set in onDestroy. Every network callback checks it first, so a response that arrives after
     * the screen is gone touches no views.
     */
    public boolean mDestory;
    public long mStoryId;
    /**
     * Starts from ChannelCache and is updated from reader results. The start buttons pass it to
     * the reader, while a chapter tap passes the tapped chapter instead.
     */
    public int mReadChapter;
    public NovelBean[]mFeatureRecommend;
    public static Intent createIntent(Context context, long storyId, NovelBean[]recommenBeans, Channel channel) {
        Intent intent=new Intent(context, NovelDetailActivity.class);
        intent.putExtra(EXTRA_STORY_ID,storyId);
        intent.putExtra(EXTRA_RECOMMEND_NOVELS,recommenBeans);
        intent.putExtra(EXTRA_NOVEL_CHANNAL,channel);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A missing extra or a value of 0 leaves everything as it was.
        // A positive value is copied to the field, the novel and the chapter list so that all
        // three agree.
        if(requestCode==NOVEL_READ_CODE&&data!=null){
            int read_chapter=data.getIntExtra("intent.extra.novel_read_chapter",0);
            if(read_chapter>0){
                mReadChapter=read_chapter;
                if(mNovelBean!=null){
                    mNovelBean.setReadChapter(read_chapter);
                }
                if(mNovelChapterFragment!=null)mNovelChapterFragment.setReadChapter(mReadChapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.startread_tv||id==R.id.startread_tv2){
            // Reading needs at least one chapter and the loaded novel; toReadActivity uses the
            // same check and shows the same toast otherwise.
            if(mNovelChapterWrapper!=null&&mNovelChapterWrapper.getList()!=null&&mNovelChapterWrapper.getList().length>=1&&mNovelBean!=null){
                startActivityForResult(NovelReadActivity.createIntent(this,mNovelChapterWrapper,mNovelBean,mReadChapter,mChannel),NOVEL_READ_CODE);
            }else{
                showToast(R.string.novel_read_tips2,Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen drops its restored fragments, the pager's pages: initViewPage builds
        // them again, wired to this screen, once the novel loads.
        if(savedInstanceState!=null){
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            for(Fragment fragment:getSupportFragmentManager().getFragments())transaction.remove(fragment);
            transaction.commitNow();
        }
        setContentView(R.layout.novel_detail_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The id is 0 when the extra is absent.
        mStoryId=getIntent().getLongExtra(EXTRA_STORY_ID,0);
        // an xblocal://novel_detail?story_id= link (Navigator) gives the id as a string
        if(getIntent().hasExtra("story_id"))mStoryId=Long.parseLong(getIntent().getStringExtra("story_id"));
        mChannel=getIntent().getParcelableExtra(EXTRA_NOVEL_CHANNAL);
        Parcelable []parcelables=getIntent().getParcelableArrayExtra(EXTRA_RECOMMEND_NOVELS);
        if(parcelables!=null&&parcelables.length>0){
            // The array is sized to the extra's length, and each element is cast back to
            // NovelBean.
            if(mFeatureRecommend==null)mFeatureRecommend=new NovelBean[parcelables.length];
            for(int i=0;i<parcelables.length;i++){
                mFeatureRecommend[i]=(NovelBean)parcelables[i];
            }
        }
        // Every stored entry is scanned. If the id appears more than once the last match wins, and
        // with no match mReadChapter stays 0.
        NovelBean[]novelBeans=ChannelCache.getReadNovels(this);
        if(novelBeans!=null&&novelBeans.length>0){
            for(NovelBean novelBean:novelBeans){
                if(novelBean.getStoryId()==mStoryId){
                    mReadChapter=novelBean.getReadChapter();
                }
            }
        }
        novelCover=findViewById(R.id.novel_cover);
        novelTitle=findViewById(R.id.novel_title);
        categoryTv=findViewById(R.id.category_tv);
        novelHotTv=findViewById(R.id.novel_hot_tv);
        vToolbarUser=findViewById(R.id.toolbar_user);
        toolbarAvatarView=findViewById(R.id.toolbar_cover_view);
        tvToolbarNovelname=findViewById(R.id.tv_toolbar_novelname);
        novelTab=findViewById(R.id.novel_tab);
        novelViewpager=findViewById(R.id.novel_viewpager);
        startreadTv=findViewById(R.id.startread_tv);
        startreadTv2 = findViewById(R.id.startread_tv2);
        startreadTv.setOnClickListener(this);
        startreadTv2.setOnClickListener(this);
        containerRel=findViewById(R.id.container_rel);
        appBar=findViewById(R.id.appbar);
        // Nothing toggles until both the novel and the chapters are loaded. When expanded, the
        // start button shows and the toolbar title block hides; when collapsed, it is the reverse.
        appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, State state) {
                if(mNovelBean!=null&&mNovelChapterWrapper!=null){
                    if(state==AppBarStateListener.State.EXPANDED){
                        //展开状态
                        startreadTv.setVisibility(View.VISIBLE);
                        vToolbarUser.setVisibility(View.GONE);
                    }
                    else if(state== State.COLLAPSED){
                        //折叠状态
                        startreadTv.setVisibility(View.GONE);
                        vToolbarUser.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // The content stays hidden until requestNovelInfo succeeds. The start buttons appear only
        // when initViewPage finds chapters.
        containerRel.setVisibility(View.INVISIBLE);
        appBar.setVisibility(View.INVISIBLE);
        startreadTv.setVisibility(View.GONE);
        startreadTv2.setVisibility(View.GONE);
        showProgressDialog("",true);
        requestNovelInfo();
    }

    private void fetchChapters(){
        // This uses the loaded novel's id, so it must run after mNovelBean is set. On failure the
        // dialog is dismissed and the pager keeps only the preview tab, without start buttons.
        NewsApi.getAllChapters(mNovelBean.getStoryId(), new Callback<NovelChapterWrapper>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if(mDestory)return;
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(NovelChapterWrapper data) {
                if(mDestory)return;
                dismissProgressDialog();
                if(data==null)return;
                mNovelChapterWrapper=data;
                // This second pass through initViewPage now has the chapters, so it adds the
                // contents tab and shows both start buttons.
                initViewPage();
            }
        });
    }

    private void initViewPage(){
        // There are always two titles, but the fragment list has one or two entries. getCount
        // follows the list, so only the preview title shows until the chapters arrive.
        String[]titles={getResources().getString(R.string.novel_pre_view),getResources().getString(R.string.novel_contents)};
        List<Fragment>fragments=new ArrayList<>();
        if(mNovelBean!=null){
            fragments.add(NovelPreviewFragment.newInstance(mStoryId,mNovelBean.getSummary(),mFeatureRecommend,mChannel));
        }
        if(mNovelBean!=null&&mNovelChapterWrapper!=null){
            // A new chapter fragment is made on each call. The field points at the latest one,
            // which is the one onActivityResult updates.
            mNovelChapterFragment = NovelChapterFragment.newInstance(mNovelBean,mNovelChapterWrapper);
            mNovelChapterFragment.setCallBackForData(this);
            fragments.add(mNovelChapterFragment);
            startreadTv.setVisibility(View.VISIBLE);
            startreadTv2.setVisibility(View.VISIBLE);
        }
        // The limit is set to the page count so that every page stays alive.
        novelViewpager.setOffscreenPageLimit(fragments.size());
        novelViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        novelTab.setupWithViewPager(novelViewpager);
    }

    private void requestNovelInfo(){
        NewsApi.getNovelInfo(mStoryId, new Callback<NovelBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // If the novel cannot be loaded, the user sees a toast and the screen closes.
                if(mDestory)return;
                showToast(R.string.novel_read_tips2,Toast.LENGTH_SHORT);
                finish();
            }

            @Override
            public void onSuccess(NovelBean data) {
                if(mDestory)return;
                if(data!=null){
                    containerRel.setVisibility(View.VISIBLE);
                    appBar.setVisibility(View.VISIBLE);
                    mNovelBean=data;
                    // The cached read chapter is carried onto the freshly loaded novel so that the
                    // chapter list and reader start from it.
                    mNovelBean.setReadChapter(mReadChapter);
                    NewsAdapter.setImageUri(novelCover,data.getCover(),true,true,0, 0);
                    novelTitle.setText(data.getStoryName());
                    tvToolbarNovelname.setText(data.getStoryName());
                    categoryTv.setText(data.getCategoryName());
                    categoryTv.setVisibility(View.VISIBLE);
                    // The number is concatenated with an empty string so that setText receives
                    // text rather than an int.
                    novelHotTv.setText(data.getHot()+"");
                    novelHotTv.setVisibility(View.VISIBLE);
                    toolbarAvatarView.setCover(data.getCover());
                    // initViewPage runs here with whatever chapter list is already held, normally
                    // none, so the pager first shows only the preview. When fetchChapters succeeds
                    // it calls initViewPage again with the chapters.
                    fetchChapters();
                    initViewPage();
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // The flag is set before super so that callbacks arriving during teardown already see it.
        mDestory=true;
        super.onDestroy();
    }

    @Override
    public void toReadActivity(int chapter) {
        // Unlike the start buttons, this opens the reader at the tapped chapter rather than at
        // mReadChapter.
        if(mNovelChapterWrapper!=null&&mNovelChapterWrapper.getList()!=null&&mNovelChapterWrapper.getList().length>=1&&mNovelBean!=null){
            startActivityForResult(NovelReadActivity.createIntent(this,mNovelChapterWrapper,mNovelBean,chapter,mChannel),NOVEL_READ_CODE);
        }else{
            showToast(R.string.novel_read_tips2,Toast.LENGTH_SHORT);
        }
    }
}
