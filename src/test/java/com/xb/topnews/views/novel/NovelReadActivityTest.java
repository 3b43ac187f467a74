/*
 * Drives NovelReadActivity through Robolectric against the stub server, starting it the way the
 * detail screen does. The @Before step fetches the remote config and waits for it, because the
 * ad-slot spacing and the ad-skip window the reader applies come from that config. open() builds
 * the reader for a chapter and waits until that chapter has been paged into mAdapterData. Tests
 * move through pages with select(), open the reading menu with menu(), and read the activity's and
 * its adapter's fields directly. With an ad slot after every four pages, the first ad page is at
 * position 4, which both the ad checks and needSkipAd() rely on.
 */
package com.xb.topnews.views.novel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.news.core.ad.RewardedVideoAdActivity;
import app.prefs.BasePrefs;
import app.reward.popup.CountDownRewardManager;
import app.reward.popup.ReadProgressTracker;
import app.task.ui.novel.NovelSettingPopup;
import app.user.api.net.ResponseParser;

import com.mytopnews.app.R;
import com.mytopnews.stub.StubServerTest;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelReadSettingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import news.offerwall.ChannelCache;
import news.offerwall.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The novel reader as the detail screen starts it, against the stub server (story 101, whose
 * remote config puts an ad slot after every 4 pages and skips ads for 10 minutes after a video).
 * Paging measures real text, so graphics are native.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovelReadActivityTest extends StubServerTest {
    /**
     * Marker entry in mAdapterData that stands for an ad page rather than page text.
     */
    private static final String AD = NovelReadActivity.FRAGMENT_AD_TYPE;
    /**
     * Kept so a test can tear the reader down fully before opening it again.
     */
    private ActivityController<NovelReadActivity> controller;

    /**
     * What the launcher does at start: the remote config.
     */
    @Before
    public void fetchConfig() {
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).fetch();
        waitFor(() -> ConfigManager.getInstance(RuntimeEnvironment.getApplication()).getRemoteConfig() != null);
    }

    /**
     * Polls for up to 10 seconds. Between checks it idles the main looper so posted callbacks run,
     * and sleeps 10 ms so background loads can progress. An interrupt becomes an assertion
     * failure.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private NovelReadActivity open(int chapter) {
        // Story 101 is the one the stub server serves for the reader.
        NovelBean novel = ResponseParser.GSON.fromJson("{\"story_id\":101,\"story_name\":\"The Ember Crown\"}", NovelBean.class);
        controller = Robolectric.buildActivity(NovelReadActivity.class,
                NovelReadActivity.createIntent(RuntimeEnvironment.getApplication(), null, novel, chapter, null)).setup();
        NovelReadActivity reader = controller.get();
        // mAdapterData stays null until the first chapter has been paged.
        waitFor(() -> reader.mAdapterData != null);
        return reader;
    }

    private static void select(NovelReadActivity reader, int position) {
        reader.contentViewPager.setCurrentItem(position);
        // Idling lets the page-change callbacks update the labels and fields before they are
        // asserted.
        shadowOf(getMainLooper()).idle();
    }

    /** A tap on the text opens the reading menu. */
    private static NovelSettingPopup menu(NovelReadActivity reader) {
        reader.mPagerAdapter.getCurrentFragment().novelContentTv.performClick();
        // The click's effect is read through the popup field the activity keeps.
        return reader.mConfigWindow;
    }

    /** What the reader tells a new ad page (position 4): isNeedSkipAd. */
    private static boolean needSkipAd(NovelReadActivity reader) {
        // getItem builds a new fragment, so its arguments reflect the reader's skip state at the
        // time of the call.
        return reader.mPagerAdapter.getItem(4).getArguments().getBoolean(NovelAdFragment.EXRA_NEED_SKIPAD);
    }

    private static int background(NovelReadActivity reader) {
        // Assumes the reader sets its background as a plain ColorDrawable.
        return ((ColorDrawable) reader.coordinatorLayout.getBackground()).getColor();
    }

    @Test
    public void pagesTheChapterWithAdPagesAndMovesBetweenChapters() {
        NovelReadActivity reader = open(0);
        int pages = reader.mPageContentCount;
        // More than four pages guarantees at least one ad slot.
        assertTrue(pages > 4);
        assertEquals("Chapter 1: The Cold Forge", reader.titleTv.getText().toString());
        assertEquals("1/" + pages, reader.pageTv.getText().toString());
        List<String> text = new ArrayList<>(reader.mAdapterData);
        text.removeAll(Collections.singleton(AD));
        // Joining every non-ad page must give back the whole chapter text, so paging neither drops
        // nor repeats text.
        assertEquals(reader.mContentBean.getContent(), String.join("", text));
        assertEquals(AD, reader.mAdapterData.get(4));

        // The pager builds the neighbouring item, so selecting page 3 creates the ad page at
        // position 4 and lets its title be read.
        select(reader, 3);
        NovelAdFragment adPage = null;
        for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
            if (f instanceof NovelAdFragment) {
                adPage = (NovelAdFragment) f;
            }
        }
        assertEquals("Read every chapter ad-free for a week",
                ((TextView) adPage.getView().findViewById(R.id.ad_title)).getText().toString());
        select(reader, 4);
        assertEquals(4, reader.mCurPage);
        select(reader, 5);
        // Position 5 is labelled "5/": the ad slot at 4 is not counted, so the fifth text page
        // keeps its text number.
        assertEquals("5/" + pages, reader.pageTv.getText().toString());
        select(reader, reader.mAdapterData.size() - 1);
        // Progress is keyed as story id × 100000 + chapter number, here 10100001 for chapter 1 of
        // story 101. Reaching the last entry counts as full progress.
        assertEquals(1f, ReadProgressTracker.getInstance().getReadProgress(101 * 100000L + 1), 0f);

        // The pager holds one item beyond the chapter's pages, and selecting it moves on to the
        // next chapter.
        select(reader, reader.mPagerAdapter.getCount() - 1);
        assertEquals("Chapter 2: A Crown in the Ashes", reader.titleTv.getText().toString());
        // The pager is hidden while the next chapter loads.
        waitFor(() -> reader.contentViewPager.getVisibility() == View.VISIBLE);
        assertEquals("1/" + reader.mPageContentCount, reader.pageTv.getText().toString());

        // Going back a chapter through the menu returns to its first page with the same page
        // count.
        menu(reader).preChapterView.performClick();
        assertEquals("Chapter 1: The Cold Forge", reader.titleTv.getText().toString());
        assertEquals("1/" + pages, reader.pageTv.getText().toString());
    }

    @Test
    public void settingsChangeTextSizeBackgroundAndNightAndSurviveARestart() {
        NovelReadActivity reader = open(0);
        int pages = reader.mPageContentCount;
        NovelSettingPopup menu = menu(reader);
        menu.settingView.performClick();
        assertEquals(View.VISIBLE, menu.settingLayout.getVisibility());

        menu.biggerTextSizeView.performClick();
        // A larger text size fits less per page, so the page count must grow.
        waitFor(() -> reader.mPageContentCount > pages);
        assertEquals(18, reader.mPagerAdapter.getCurrentFragment().novelContentTv.getTextSize(), 0.01f);

        menu.contentBg2View.performClick();
        assertEquals(Color.parseColor(NovelReadSettingBean.CONTENT_BG_COLOR_2), background(reader));
        menu.dayNightView.performClick();
        assertEquals(Color.parseColor(NovelReadSettingBean.NIGHT_BG_COLOR), background(reader));
        assertEquals(Color.parseColor(NovelReadSettingBean.NIGHT_TEXT_COLOR),
                reader.mPagerAdapter.getCurrentFragment().novelContentTv.getCurrentTextColor());

        // A full teardown followed by a fresh open checks that the text size, background and night
        // mode were stored, and the page count matches because the size matches.
        controller.pause().stop().destroy();
        NovelReadActivity again = open(0);
        assertEquals(18, again.mNovelReadSetting.getTextSize());
        assertEquals(Color.parseColor(NovelReadSettingBean.NIGHT_BG_COLOR), background(again));
        assertEquals(reader.mPageContentCount, again.mPageContentCount);
    }

    @Test
    public void aNewTextSizePagesTheChapterBeingReadWhenItCameFromThePreload() {
        NovelReadActivity reader = open(0);
        // Waits for the preload of chapter 2, so selectChapter(2) uses the cached content rather
        // than a fresh load.
        waitFor(() -> reader.mContentDatas.get(2) != null);
        reader.selectChapter(2);
        int pages = reader.mPageContentCount;
        NovelSettingPopup menu = menu(reader);
        menu.settingView.performClick();
        menu.biggerTextSizeView.performClick();
        waitFor(() -> reader.mPageContentCount > pages);
        // After the resize, the pages must be rebuilt from chapter 2, the chapter on screen, and
        // not from the chapter the reader opened with.
        assertTrue(reader.mAdapterData.get(0).startsWith("Chapter 2: A Crown in the Ashes\n"));
    }

    @Test
    public void contentsJumpToAChapterAndUpReturnsIt() {
        NovelReadActivity reader = open(0);
        menu(reader).tableContentsView.performClick();
        RecyclerView list = reader.mContentsWindow.chapterList;
        // The popup's list is measured and laid out by hand so that view holders exist to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        // Adapter position 2 is chapter 3.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(reader.mContentsWindow.popupWindow.isShowing());
        assertEquals("Chapter 3: Riders at Dawn", reader.titleTv.getText().toString());
        waitFor(() -> reader.mContentDatas.get(3) != null);
        // Jumping to a chapter also records it as the read chapter of the first recently read
        // novel.
        assertEquals(3, ChannelCache.getReadNovels(reader)[0].getReadChapter());

        shadowOf(reader).clickMenuItem(android.R.id.home);
        assertTrue(reader.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        // Going up returns the chapter being read to the detail screen under NOVEL_READ_CHAPTER.
        assertEquals(3, shadowOf(reader).getResultIntent().getIntExtra(NovelReadActivity.NOVEL_READ_CHAPTER, 0));
    }

    @Test
    public void aWatchedRewardedVideoSkipsAdPages() {
        NovelReadActivity reader = open(0);
        // Nearing the ad slot prepares the ad, which must be done before the rewarded-video button
        // can act.
        select(reader, 3);
        assertTrue(reader.mAdPrepared);
        assertFalse(needSkipAd(reader));
        for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
            if (f instanceof NovelAdFragment) {
                f.getView().findViewById(R.id.watch_rewardedvideo_tv).performClick();
            }
        }
        ShadowActivity.IntentForResult video = shadowOf(reader).getNextStartedActivityForResult();
        RewardedVideoAdActivity videoScreen = Robolectric.buildActivity(RewardedVideoAdActivity.class, video.intent).setup().get();
        videoScreen.finish();
        // The video screen's own result is delivered back to the reader, as returning from it
        // would do.
        shadowOf(reader).receiveResult(video.intent, shadowOf(videoScreen).getResultCode(), shadowOf(videoScreen).getResultIntent());
        assertEquals("Watch a video for 10 minutes without ads", ShadowToast.getTextOfLatestToast());
        assertTrue(needSkipAd(reader));

        select(reader, 4);
        // With ads skipped, selecting the ad slot at 4 moves to position 5, whose label is "5/".
        assertEquals(5, reader.mCurPage);
        assertEquals("5/" + reader.mPageContentCount, reader.pageTv.getText().toString());
    }

    @Test
    public void adSlotCountSkipWindowAndRewardContentId() throws Exception {
        NovelReadActivity reader = open(2);
        Message eight = Message.obtain(null, 2, Collections.nCopies(8, "p"));
        // Message what 2 carries a page list; the reader inserts AD after every fourth page, but
        // not after the last one. Eight pages give one slot (9 entries), and ten give slots after
        // 4 and 8 (12 entries).
        reader.mHandler.handleMessage(eight);
        assertEquals(List.of("p", "p", "p", "p", AD, "p", "p", "p", "p"), reader.mAdapterData);
        Message ten = Message.obtain(null, 2, Collections.nCopies(10, "p"));
        reader.mHandler.handleMessage(ten);
        assertEquals(List.of("p", "p", "p", "p", AD, "p", "p", "p", "p", AD, "p", "p"), reader.mAdapterData);

        long minute = 60 * 1000;
        // The video time is stored as a millisecond string. Nine minutes ago is inside the
        // 10-minute window, so the reader skips ads; eleven minutes ago is outside it, so it does
        // not.
        BasePrefs.putString(NovelReadActivity.REWARED_DVIDEO_TIME, String.valueOf(System.currentTimeMillis() - 9 * minute));
        assertTrue(needSkipAd(reader));
        BasePrefs.putString(NovelReadActivity.REWARED_DVIDEO_TIME, String.valueOf(System.currentTimeMillis() - 11 * minute));
        assertFalse(needSkipAd(reader));


        // The reward manager's contentId is private, so it is read by reflection; it follows the
        // story × 100000 + chapter key, 10100002 for chapter 2.
        Field contentId = CountDownRewardManager.class.getDeclaredField("contentId");
        contentId.setAccessible(true);
        assertEquals(101 * 100000L + 2, contentId.getLong(CountDownRewardManager.getInstance()));
        reader.selectChapter(3);
        assertEquals(101 * 100000L + 3, contentId.getLong(CountDownRewardManager.getInstance()));
    }
}
