/*
 * Shows a grid of home mini entries that an MVP presenter delivers, opens an entry's link when its
 * cell is tapped, and logs an analytics event for that tap. The presenter passes an array to
 * setData. That builds an EntryAdapter over the array and installs a click listener that indexes
 * the same array by grid position, so cell and entry always match. onCreate must inflate the
 * layout and assign gridView before setData runs, because initData writes straight into that
 * field. getContentView hands the base class the same grid, looked up by id.
 */
package com.xb.topnews.views.homeminientry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import news.offerwall.ui.homeminientry.HomeMiniEntryPresenter;
import news.offerwall.Navigator;
import app.presenter.DataView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mytopnews.app.R;
import com.xb.topnews.adapter.NewsAdapter;
import com.xb.topnews.mvp.MvpLceActivity;
import com.xb.topnews.net.bean.RemoteConfig;

public class HomeMiniEntryActivity extends MvpLceActivity<RemoteConfig.HomeMiniEntry[], DataView<RemoteConfig.HomeMiniEntry[]>, HomeMiniEntryPresenter> {
    public GridView gridView;
    /**
     * Prefix of the tap event name. The click handler appends "_" and the entry id, so an entry
     * with id 7 logs "mini_entry_second_7".
     */
    public static String FIREBASE_HOMEMINI_SECOND_ENTRY_EVENT = "mini_entry_second";

    /**
     * Builds an explicit intent with no extras, since the entries come from the presenter rather
     * than from the caller.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HomeMiniEntryActivity.class);
    }


    @NonNull
    @Override
    public View getContentView() {
        // Looks the grid up by id on each call instead of reading the gridView field, so it
        // returns whatever grid the current content view holds.
        return findViewById(R.id.gridView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout resolves its
        // attributes against it.
        setTheme(R.style.AppTheme_SwipBack);
        setContentView(R.layout.activity_home_mini_entry);
        // Relies on the theme applied above to supply an action bar, and turns on its up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gridView = findViewById(R.id.gridView);
    }

    @Override
    public HomeMiniEntryPresenter createPresenter() {
        return new HomeMiniEntryPresenter();
    }

    @Override
    public void setData(RemoteConfig.HomeMiniEntry[] homeMiniEntries) {
        // The presenter's data path goes straight into initData, so every delivery replaces the
        // adapter and the listener.
        initData(homeMiniEntries);
    }

    private void initData(final RemoteConfig.HomeMiniEntry[] homeMiniEntries) {
        // The array must be non-null. An empty array leaves the grid's current adapter and
        // listener untouched rather than clearing them.
        if (homeMiniEntries.length > 0) {
            EntryAdapter adapter = new EntryAdapter(HomeMiniEntryActivity.this, homeMiniEntries);
            gridView.setAdapter(adapter);
            // The listener captures the same array the adapter shows, so position n opens and logs
            // entries[n].
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The link opens before the event is logged, so navigation does not wait on
                    // analytics.
                    Navigator.openLink(HomeMiniEntryActivity.this, homeMiniEntries[position].getLink(), null, 0, null);
                    Bundle bundle = new Bundle();
                    // The event name is the prefix plus the entry id. The bundle carries no parameters.
                    FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(FIREBASE_HOMEMINI_SECOND_ENTRY_EVENT + "_" + homeMiniEntries[position].getId(), bundle);
                }
            });
        }
    }

    /**
     * Inner adapter over the fixed entry array. It holds the activity as its context for inflating
     * cells.
     */
    public class EntryAdapter extends BaseAdapter {
        public RemoteConfig.HomeMiniEntry[] entries;
        public Context context;

        public EntryAdapter(Context context, RemoteConfig.HomeMiniEntry[] entries) {
            this.context = context;
            this.entries = entries;
        }

        @Override
        public int getCount() {
            // A null array gives zero cells instead of failing.
            return entries == null ? 0 : entries.length;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are exposed. The click listener reads entries by position from the
            // array directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position. The click listener ignores it.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            EntryViewHolder holder = null;
            // A fresh view gets a holder cached in its tag. Recycled views reuse that holder and
            // skip the findViewById lookups.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.homeminirntry_item, viewGroup, false);
                holder = new EntryViewHolder();
                holder.icon = view.findViewById(R.id.entry_icon);
                holder.title = view.findViewById(R.id.entry_title);
                holder.tipsIcon = view.findViewById(R.id.tips_icon);
                view.setTag(holder);
            } else {
                holder = (EntryViewHolder) view.getTag();
            }
            NewsAdapter.setImageUri(holder.icon, entries[position].getIcon(), true, true, 0, 0);
            holder.title.setText(entries[position].getTitle());
            // The badge is reset to visible first because a recycled cell may have been hidden by
            // an earlier entry that had no badge. Without the reset, a later "new" or "hot" entry
            // in that cell would show no badge.
            holder.tipsIcon.setVisibility(View.VISIBLE);
            // Matching is case-insensitive through toLowerCase. "HOT" shows the hot icon, while an
            // unknown value such as "sale" hides the badge, just as an empty one does.
            if (TextUtils.isEmpty(entries[position].getBadge())) {
                holder.tipsIcon.setVisibility(View.GONE);
            } else if ("new".equals(entries[position].getBadge().toLowerCase())) {
                holder.tipsIcon.setImageResource(R.mipmap.home_mini_new_icon);
            } else if ("hot".equals(entries[position].getBadge().toLowerCase())) {
                holder.tipsIcon.setImageResource(R.mipmap.home_mini_entry_hot_icon);
            } else {
                holder.tipsIcon.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Caches the three child views of one grid cell.
         */
        public class EntryViewHolder {
            public SimpleDraweeView icon;
            public TextView title;
            public ImageView tipsIcon;
        }
    }
}
