/*
 * Presents novel categories as three swipeable tabs: a featured page, then categories whose male
 * flag is 1, then all the others, each page a NovelListFragment. A caller builds the launch Intent
 * with createIntent, and onCreate reads the same extras back. It splits the category array by that
 * flag and gives each half, along with the selected category and the channel, to its page. It then
 * opens the tab that matches the gender extra, and the back view closes the screen.
 */
package com.xb.topnews.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mytopnews.app.R;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.NovelCategory;
import com.xb.topnews.views.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NovelCategoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These keys are shared between createIntent and onCreate, so renaming one breaks the round
     * trip unless both ends change together.
     */
    public static final String CATEGORY_EXRA="intent.extra.novel_categorys";
    public static final String SELECT_CATEGORY_EXRA="intent.extra.select_novel_categorys";
    public static final String GENDER_EXRA="intent.extra.novel_categorys_gender";
    public static final String NOVEL_CHANNAL_EXRA="intent.exra.novel_channal";
    public TabLayout categoryTab;
    public ViewPager categoryViewpager;
    public List<NovelCategory> mNovelCategorys;
    public Channel mChannel;
    public NovelCategory mSelecNovelCategory;

    /**
     * The array travels as a Parcelable array, which is why onCreate reads it with
     * getParcelableArrayExtra and casts each element back to NovelCategory.
     */
    public static Intent createIntent(Context context, NovelCategory[] novelCategories,NovelCategory selectCategory,int gender,Channel channel) {
        Intent intent=new Intent(context, NovelCategoryActivity.class);
        intent.putExtra(CATEGORY_EXRA,novelCategories);
        intent.putExtra(GENDER_EXRA,gender);
        intent.putExtra(NOVEL_CHANNAL_EXRA,channel);
        intent.putExtra(SELECT_CATEGORY_EXRA,selectCategory);

        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.novel_category_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Parcelable[]parcelables=getIntent().getParcelableArrayExtra(CATEGORY_EXRA);
        // The field starts null on a new instance, so the list is created here. With no array
        // extra it stays empty, and both gender pages then get empty lists rather than null.
        if(mNovelCategorys==null) mNovelCategorys=new ArrayList<>();
        if(parcelables!=null&&parcelables.length>0){
            for(Parcelable parcelable:parcelables){
                mNovelCategorys.add((NovelCategory) parcelable);
            }
        }
        mSelecNovelCategory=getIntent().getParcelableExtra(SELECT_CATEGORY_EXRA);
        mChannel=getIntent().getParcelableExtra(NOVEL_CHANNAL_EXRA);
        findViewById(R.id.back_tv).setOnClickListener(this);
        categoryTab=findViewById(R.id.category_tab);
        categoryViewpager=findViewById(R.id.category_viewpager);
        String[]titles={getResources().getString(R.string.novel_feature),
                getResources().getString(R.string.novel_male),getResources().getString(R.string.novel_female)};
        List<Fragment>fragments=new ArrayList<>();
        List<NovelCategory>male=null;
        List<NovelCategory>female=null;
        if(mNovelCategorys!=null){
            male=new ArrayList<>();
            female=new ArrayList<>();
            for(NovelCategory novelCategory:mNovelCategorys){
                // Only a flag of exactly 1 counts as male; any other value goes to the female
                // list. For example, flags 1, 0, 2 give male = [first] and female = [second,
                // third].
                if(novelCategory.getMale()==1){
                    male.add(novelCategory);
                }else{
                    female.add(novelCategory);
                }
            }
        }
        // The featured page gets no category list and no selection; only the two gender pages
        // receive mSelecNovelCategory.
        fragments.add(NovelListFragment.newInstance(null,null,mChannel));
        fragments.add(NovelListFragment.newInstance(male,mSelecNovelCategory,mChannel));
        fragments.add(NovelListFragment.newInstance(female,mSelecNovelCategory,mChannel));
        // The limit equals the page count (3), so every page stays alive once created and
        // switching tabs does not rebuild it.
        categoryViewpager.setOffscreenPageLimit(fragments.size());
        // The adapter serves the prebuilt list, and getPageTitle indexes titles by the same
        // position. The titles and fragments arrays must keep the same length and order.
        categoryViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        int gender=getIntent().getIntExtra(GENDER_EXRA,0);
        categoryTab.setupWithViewPager(categoryViewpager);
        // Gender 0, which is also the default when the extra is missing, opens the female tab at
        // index 2. Gender 1 opens the male tab at index 1, and any other value opens the featured
        // tab at 0. The tabs are attached before this, so the selected tab follows the page.
        switch (gender){
            case 0:
                categoryViewpager.setCurrentItem(2);
                break;
            case 1:
                categoryViewpager.setCurrentItem(1);
                break;
            default:
                categoryViewpager.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.back_tv){
            finish();
        }
    }
}
