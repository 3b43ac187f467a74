/*
 * Builds the tab list in addTabs, then adds one TabLayout tab per entry with the Tab object as its
 * tag, so every selection callback reads its Tab from that tag. Later selections show a tab's
 * fragment again and leaving a tab hides it, so fragments keep their state while hidden.
 * FirstPopupManager follows the screen's resume, pause and destroy, and any tab switch made while
 * it is resumed.
 */
package com.xb.topnews.views;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.task.ui.FirstPopupManager;

import com.google.android.material.tabs.TabLayout;
import com.mytopnews.app.R;
import com.xb.topnews.net.bean.Channel;

import news.offerwall.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a bottom tab bar over the tab fragments. Each tab's fragment is added when the
 * tab is first shown, and a TranslateFragment hears when it is selected or left.
 */
public class MainTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * One bar entry. fragment stays null until the tab is first selected; icon may stay null.
     */
    public static class Tab {
        public final String identifier;
        public final String title;
        public final FragmentFactory factory;
        public Fragment fragment;
        public Drawable icon;

        public Tab(String identifier, String title, FragmentFactory factory) {
            this.identifier = identifier;
            this.title = title;
            this.factory = factory;
        }

        public String getIdentifier() {
            return identifier;
        }
    }

    public interface FragmentFactory {
        Fragment create();
    }

    /**
     * The list's order must match the bar's positions, because getCurrentTab indexes it by the
     * selected position.
     */
    public final List<Tab> tabs = new ArrayList<>();
    public TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is withheld from the superclass, so no fragments are restored and
        // onTabSelected always creates each tab's fragment itself.
        super.onCreate(null);
        setContentView(R.layout.activity_main_tab);
        ConfigManager.getInstance(this).fetch();
        addTabs();
        tabLayout = findViewById(R.id.main_tabs);
        // The listener is added before the tabs because TabLayout selects the first tab added, and
        // that selection must reach onTabSelected to create its fragment.
        tabLayout.addOnTabSelectedListener(this);
        for (Tab tab : tabs) {
            tabLayout.addTab(tabLayout.newTab().setText(tab.title).setIcon(tab.icon).setTag(tab));
        }
    }

    /**
     * The home popups hear when the launcher shows, leaves and goes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An empty identifier is passed when no tab is selected.
        FirstPopupManager.getInstance().onActivityAppear(this, getCurrentTab() == null ? "" : getCurrentTab().getIdentifier());
    }

    @Override
    protected void onPause() {
        super.onPause();
        FirstPopupManager.getInstance().cancelDelayed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FirstPopupManager.getInstance().clearActivity();
    }

    /**
     * The tabs, in their order on the bar.
     */
    protected void addTabs() {
        tabs.add(new Tab("novel", getString(R.string.tab_novel), () -> {
            Channel channel = new Channel();
            channel.setCid("90");
            channel.setName("novel");
            return NovelFragment.newInstance(channel);
        }));
        // Created up front because its icon resources are read here; the factory returns this same
        // instance.
        final TabShortVideoFragment shortVideo = new TabShortVideoFragment();
        Tab video = new Tab("short_video", getString(R.string.tab_short_video), () -> shortVideo);
        // The selected state must be added first: a StateListDrawable uses the first matching
        // state set, and the empty set matches any state.
        StateListDrawable icon = new StateListDrawable();
        icon.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, shortVideo.getTabButtonOnDefaultSrc()));
        icon.addState(new int[0], ContextCompat.getDrawable(this, shortVideo.getTabButtonOffDefaultSrc()));
        video.icon = icon;
        tabs.add(video);
    }

    public Tab getCurrentTab() {
        // Null before onCreate sets tabLayout, or while no tab is selected.
        if (tabLayout == null || tabLayout.getSelectedTabPosition() < 0) {
            return null;
        }
        return tabs.get(tabLayout.getSelectedTabPosition());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Tab current = (Tab) tab.getTag();
        if (current.fragment == null) {
            current.fragment = current.factory.create();
            getSupportFragmentManager().beginTransaction().add(R.id.tab_content, current.fragment).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().show(current.fragment).commitNow();
        }
        if (current.fragment instanceof TranslateFragment) {
            // once the window exists: a selected tab may show a popup (NovelFragment's tips)
            tabLayout.post(() -> {
                // Skips the call if another tab was selected before the posted runnable ran.
                if (getCurrentTab() == current) {
                    ((TranslateFragment) current.fragment).setSelected(true);
                }
            });
        }
        // The first tab is selected while the activity is created: that is no switch.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            FirstPopupManager.getInstance().onTabSwitched(current.identifier);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Tab left = (Tab) tab.getTag();
        // A tab whose fragment was never created has nothing to hide.
        if (left.fragment == null) {
            return;
        }
        if (left.fragment instanceof TranslateFragment) {
            ((TranslateFragment) left.fragment).setSelected(false);
        }
        // commitNow applies the hide at once, before the next tab's show in onTabSelected.
        getSupportFragmentManager().beginTransaction().hide(left.fragment).commitNow();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
