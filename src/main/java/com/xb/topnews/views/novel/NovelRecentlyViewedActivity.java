/*
 * Lists the novels the user has read, either passed in the launch intent by createIntent or, when
 * the intent has no such extra, loaded from ChannelCache. The channel from the intent is handed to
 * NovelRecentlyViewedAdapter along with the novels.
 */
package com.xb.topnews.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mytopnews.app.R;
import news.offerwall.ChannelCache;
import com.xb.topnews.adapter.NovelRecentlyViewedAdapter;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.views.BaseActivity;

public class NovelRecentlyViewedActivity extends BaseActivity {
    public static final String NOVEL_READ_NOVELBEANS = "intent.extra.read_novelbeans";
    public static final String EXTRA_NOVEL_CHANNAL = "intent.exra.novel_channal";
    public NovelBean[] readNovelBeans;
    public RecyclerView recyclerview;
    public Channel mChannel;

    public static Intent createIntent(Context context, NovelBean[] novelBeans, Channel channel) {
        Intent intent = new Intent(context, NovelRecentlyViewedActivity.class);
        intent.putExtra(NOVEL_READ_NOVELBEANS, novelBeans);
        intent.putExtra(EXTRA_NOVEL_CHANNAL, channel);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra comes back as Parcelable[], so it is copied element by element into a
        // NovelBean[].
        // an xblocal://novel_recently_viewed link (Navigator) carries no novels: the read ones are shown
        Parcelable[] novels = getIntent().hasExtra(NOVEL_READ_NOVELBEANS) ? getIntent().getParcelableArrayExtra(NOVEL_READ_NOVELBEANS) : ChannelCache.getReadNovels(this);
        if (novels != null && novels.length > 0) {
            if (readNovelBeans == null) {
                readNovelBeans = new NovelBean[novels.length];
            }

            for (int i = 0; i < novels.length; i++) {
                readNovelBeans[i] = (NovelBean) novels[i];
            }
        }

        // May be null if the intent carried no channel; it is passed to the adapter unchanged.
        mChannel = getIntent().getParcelableExtra(EXTRA_NOVEL_CHANNAL);

        setContentView(R.layout.novel_recentlyviewed_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerview = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(layoutManager);
        // readNovelBeans is still null here when there were no novels, and that null is what the
        // adapter receives.
        recyclerview.setAdapter(new NovelRecentlyViewedAdapter(this, readNovelBeans, mChannel));
    }
}
