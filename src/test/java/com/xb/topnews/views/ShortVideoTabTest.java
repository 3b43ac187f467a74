/*
 * Exercises the launcher's short-video tab and the mini-entry screen against the stub server,
 * which a JUnit rule sets up for each test. The first test selects the tab by identifier and waits
 * for one feed page with ten videos and three pinned entries. It then scrolls the feed to its end
 * so that two more videos load, and follows pinned entries both to an external view intent and to
 * HomeMiniEntryActivity, checking each click's analytics event through lastEvent(). The second
 * test builds a HomeMiniEntryView by hand and feeds it parsed icon arrays to check its visibility,
 * its filtering of incomplete icons and its reuse of child views.
 */
package com.xb.topnews.views;

import static com.mytopnews.stub.StubServerSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.user.api.net.ResponseParser;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mytopnews.app.R;
import com.mytopnews.stub.StubServerSupport;
import com.xb.topnews.net.bean.PinnedEntryBean;
import com.xb.topnews.views.homeminientry.HomeMiniEntryActivity;
import com.xb.topnews.views.homeminientry.HomeMiniEntryView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The short-video tab of the launcher and the mini-entry screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTabTest {
    @Rule
    public final StubServerSupport stub = new StubServerSupport();

    /**
     * Returns the name half of the last logged event pair; it throws if nothing has been logged.
     */
    private static String lastEvent(Activity activity) {
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        return events.get(events.size() - 1).first;
    }

    @Test
    public void videoTabShowsTheFeedAndPinnedEntriesThatOpenTheirLinks() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // There is no break, so if several tabs had this identifier the last one would be
        // selected; the assert below then checks that the current tab is short_video.
        for (int i = 0; i < activity.tabs.size(); i++) {
            if ("short_video".equals(activity.tabs.get(i).getIdentifier())) {
                activity.tabLayout.getTabAt(i).select();
            }
        }
        assertEquals("short_video", activity.getCurrentTab().getIdentifier());
        TabShortVideoFragment fragment = (TabShortVideoFragment) activity.getCurrentTab().fragment;
        ViewPager pager = fragment.getView().findViewById(R.id.viewpager);
        // All three conditions must hold in the same poll. The cast assumes the pager's only child
        // is the feed's RecyclerView.
        await(() -> pager.getChildCount() == 1 && fragment.miniEntryView.getChildCount() == 3
                && ((RecyclerView) pager.getChildAt(0)).getAdapter().getItemCount() == 10);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        assertEquals("Street food in Hanoi", ((TextView) list.getChildAt(0).findViewById(R.id.video_title)).getText().toString());
        // Reaching the last of the ten items triggers the next page, which brings the count to 12.
        list.scrollToPosition(9);
        await(() -> list.getAdapter().getItemCount() == 12);

        // Child 1 carries an external link and child 0 opens the local entry grid; each click logs
        // its own event name.
        fragment.miniEntryView.getChildAt(1).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/events", browser.getDataString());
        assertEquals("mini_entry_2", lastEvent(activity));

        fragment.miniEntryView.getChildAt(0).performClick();
        Intent local = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMiniEntryActivity.class.getName(), local.getComponent().getClassName());
        HomeMiniEntryActivity entries = Robolectric.buildActivity(HomeMiniEntryActivity.class, local).setup().get();
        await(() -> entries.gridView.getAdapter() != null);
        ListAdapter grid = entries.gridView.getAdapter();
        // A hidden tips icon records 0, otherwise the resource the drawable came from, so one
        // array compare checks every entry's badge.
        int[] badges = new int[grid.getCount()];
        View cell = null;
        for (int i = 0; i < badges.length; i++) {
            // each cell is reused for the next entry, as the grid does when it scrolls
            cell = grid.getView(i, cell, entries.gridView);
            ImageView tips = cell.findViewById(R.id.tips_icon);
            // With the cell reused, an entry without a badge must hide the icon left by the entry
            // before it, as 0 after the first hot icon shows.
            badges[i] = tips.getVisibility() == View.GONE ? 0 : shadowOf(tips.getDrawable()).getCreatedFromResId();
        }
        assertArrayEquals(new int[]{R.mipmap.home_mini_entry_hot_icon, 0, R.mipmap.home_mini_new_icon, 0, 0, 0, 0,
                R.mipmap.home_mini_entry_hot_icon, 0}, badges);
        // Item position 3 with id 3; the expected link and event belong to that grid entry.
        entries.gridView.performItemClick(null, 3, 3);
        assertEquals("https://www.example.com/weather", shadowOf(entries).getNextStartedActivity().getDataString());
        assertEquals("mini_entry_second_14", lastEvent(entries));
    }

    private static PinnedEntryBean.IconsBean[] icons(String json) {
        // Parses a JSON array straight into the icon beans that setIcons takes.
        return ResponseParser.GSON.fromJson(json, PinnedEntryBean.IconsBean[].class);
    }

    @Test
    public void miniEntryViewHidesWithoutIconsSkipsIncompleteOnesAndKeepsTheSameIcons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeMiniEntryView view = new HomeMiniEntryView(activity);
        // Null icons hide the whole view.
        view.setIcons(null, activity);
        assertEquals(View.GONE, view.getVisibility());

        // Only the first icon has both a title and an image, so it alone becomes a child.
        String icons = "[{id:'1',title:'A',icon:'https://img.example/a.png'},{id:'2',icon:'https://img.example/b.png'},{id:'3',title:'C'}]";
        view.setIcons(icons(icons), activity);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1, view.getChildCount());
        View first = view.getChildAt(0);
        // The same icons set again must keep the existing child rather than rebuild it.
        view.setIcons(icons(icons), activity);
        assertSame(first, view.getChildAt(0));

        // A list in which every icon is incomplete hides the view, as null does.
        view.setIcons(icons("[{id:'2',icon:'https://img.example/b.png'}]"), activity);
        assertEquals(View.GONE, view.getVisibility());
    }
}
