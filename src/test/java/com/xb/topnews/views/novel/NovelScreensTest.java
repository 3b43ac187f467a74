/*
 * Runs the novel screens through Robolectric against the stub server. Navigation is followed by
 * popping the next intent the application started with nextStarted() and handing it to launch(),
 * which checks the intent's target before building that screen. Tests await view or adapter state
 * that network responses fill in, then compare titles, counts and positions with the stub data,
 * reading fragment and adapter fields directly. The last test needs no server: it checks
 * NovelListAdapter's header and footer offsets, NovelListTask's last-page rule and a recommend row
 * built without a category.
 */
package com.xb.topnews.views.novel;

import static android.os.Looper.getMainLooper;
import static com.mytopnews.stub.StubServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.task.ui.novel.NovelListTask;
import app.user.api.net.ResponseParser;

import com.google.gson.JsonParser;
import com.mytopnews.app.R;
import com.mytopnews.stub.StubServerSupport;
import com.mytopnews.stub.StubServerTest;
import com.xb.topnews.adapter.NovelCategoryAdapter;
import com.xb.topnews.adapter.NovelListAdapter;
import com.xb.topnews.adapter.NovelRecentlyViewedAdapter;
import com.xb.topnews.net.bean.NovelBean;
import com.xb.topnews.net.bean.NovelCategory;
import com.xb.topnews.net.bean.NovelListWrapper;
import com.xb.topnews.net.bean.NovelsWithCategory;
import com.xb.topnews.views.BaseActivity;
import com.xb.topnews.views.MainTabActivity;
import com.xb.topnews.views.NovelFragment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import news.offerwall.ChannelCache;
import news.offerwall.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The novel screens against the stub server: the novel tab, the category screen, recently viewed
 * and the detail screen; and the rules of the list adapter, the list task and the tips popup.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelScreensTest extends StubServerTest {

    private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // Checking the target first keeps a test from following the wrong intent; a null intent,
        // meaning nothing was started, fails here as well.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent nextStarted() {
        // The application-level list also catches starts made by fragments and other contexts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> titles(List<NovelBean> novels) {
        // Story names in list order, for comparing a loaded page with the expected titles.
        List<String> titles = new ArrayList<>();
        novels.forEach(novel -> titles.add(novel.getStoryName()));
        return titles;
    }

    @Test
    public void novelTabShowsServerDataAndOpensCategoriesAndBannerLink() throws Exception {
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        // The cast assumes the launcher opens on the novel tab.
        NovelFragment tab = (NovelFragment) main.getCurrentTab().fragment;
        // Both the five category rows and the banner come from separate responses, so the wait
        // covers both.
        await(() -> tab.categorysContainer.getChildCount() == 5 && tab.novelImageSiders.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            rows.add(((NovelRecommendContainer) tab.categorysContainer.getChildAt(i)).categoryTv.getText().toString());
        }
        assertEquals(Arrays.asList("Recommended", "Fantasy", "Martial Arts", "Romance", "Campus Life"), rows);
        NovelRecommendContainer featured = (NovelRecommendContainer) tab.categorysContainer.getChildAt(0);
        // The featured row shows four children, and the second one holds the expected book.
        assertEquals(4, featured.container.getChildCount());
        assertEquals("Letters to the Lighthouse", ((TextView) featured.container.getChildAt(1).findViewById(R.id.novel_title)).getText());
        assertEquals(2, tab.novelImageSiders.getAdapter().getCount());

        // the tips popup shows once: not again on the next selection, nor in the next launch
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        tips.getContentView().findViewById(R.id.close_tv).performClick();
        assertFalse(tips.isShowing());
        // Reselecting the tab and starting a new launcher must not show another popup; assertSame
        // checks that the latest one is still the closed popup.
        tab.setSelected(true);
        Robolectric.setupActivity(MainTabActivity.class);
        shadowOf(getMainLooper()).idle();
        assertSame(tips, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Each pair is a tab button and the category page it must open on.
        int[][] buttons = {{R.id.novel_featured_tv, 0}, {R.id.novel_man_tv, 1}, {R.id.novel_woman_tv, 2}};
        for (int[] button : buttons) {
            tab.getView().findViewById(button[0]).performClick();
            assertEquals(button[1], launch(NovelCategoryActivity.class, nextStarted()).categoryViewpager.getCurrentItem());
        }

        // the first banner links to xblocal://novel_detail?story_id=107
        tab.novelImageSiders.getChildAt(0).performClick();
        NovelDetailActivity detail = launch(NovelDetailActivity.class, nextStarted());
        // The detail title arrives with the detail response.
        await(() -> "Letters to the Lighthouse".contentEquals(detail.novelTitle.getText()));
    }

    @Test
    public void categoryListPagesInAndCategoryTapReloadsFirstPage() throws Exception {
        // The stub data file is read relative to the working directory and supplies the same
        // categories the server knows.
        String data = new String(Files.readAllBytes(Paths.get("stubs/stub-data.json")));
        NovelCategory[] categories = ResponseParser.GSON.fromJson(
                JsonParser.parseString(data).getAsJsonObject().get("categories"), NovelCategory[].class);
        NovelCategoryActivity screen = launch(NovelCategoryActivity.class,
                NovelCategoryActivity.createIntent(RuntimeEnvironment.getApplication(), categories, null, 1, null));
        FragmentPagerAdapter pages = (FragmentPagerAdapter) screen.categoryViewpager.getAdapter();

        NovelListFragment all = (NovelListFragment) pages.getItem(0);
        // The first page holds 10 novels; scrolling to the end loads a second page of 2, for 12.
        await(() -> all.mNovelBeans.size() == 10);
        all.mRecyclerview.scrollToPosition(all.mAdapter.getItemCount() - 1);
        await(() -> all.mNovelBeans.size() == 12);
        assertEquals("Exam Season", all.mNovelBeans.get(11).getStoryName());

        // a new view of the list starts again from the first page and pages in again
        screen.getSupportFragmentManager().beginTransaction().detach(all).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(all).commitNow();
        await(() -> all.mNovelBeans.size() == 10);
        all.mRecyclerview.scrollToPosition(all.mAdapter.getItemCount() - 1);
        await(() -> all.mNovelBeans.size() == 12);

        NovelListFragment male = (NovelListFragment) pages.getItem(1);
        await(() -> titles(male.mNovelBeans).equals(Arrays.asList("The Ember Crown", "Tower of Nine Winds", "The Last Cartographer")));
        // The male page's header is the category row, and position 1 in it is Martial Arts.
        RecyclerView categoryRow = (RecyclerView) male.mAdapter.mHeaderView;
        NovelCategoryAdapter.CategoryViewHolder martialArts =
                (NovelCategoryAdapter.CategoryViewHolder) categoryRow.findViewHolderForAdapterPosition(1);
        assertEquals("Martial Arts", martialArts.categoryText.getText());
        // Tapping a category reloads the male list with only that category's novels.
        martialArts.categoryText.performClick();
        await(() -> titles(male.mNovelBeans).equals(Arrays.asList("Sword of the Quiet River", "Ten Thousand Steps", "The Bamboo Pact")));
    }

    @Test
    public void aCategoryWithoutNovelsKeepsTheCategoryRow() throws Exception {
        // Category 9 has no novels on the stub server, so tapping it empties the list.
        NovelCategory[] categories = ResponseParser.GSON.fromJson("[{category_id:1,category_name:'Fantasy',male:1},"
                + "{category_id:9,category_name:'Science Fiction',male:1}]", NovelCategory[].class);
        NovelCategoryActivity screen = launch(NovelCategoryActivity.class,
                NovelCategoryActivity.createIntent(RuntimeEnvironment.getApplication(), categories, null, 1, null));
        NovelListFragment male = (NovelListFragment) ((FragmentPagerAdapter) screen.categoryViewpager.getAdapter()).getItem(1);
        await(() -> male.mNovelBeans.size() == 3);
        RecyclerView categoryRow = (RecyclerView) male.mAdapter.mHeaderView;
        ((NovelCategoryAdapter.CategoryViewHolder) categoryRow.findViewHolderForAdapterPosition(1)).categoryText.performClick();
        await(() -> male.mNovelBeans.isEmpty());
        // Even with no novels, the header row must stay visible so another category can be chosen.
        assertTrue(categoryRow.isShown());
    }

    @Test
    public void recentlyViewedOpensDetailWhichShowsNovelAndReadsFromReadChapter() throws Exception {
        // Two read novels are stored; the one stored last is expected at the top of the list.
        ChannelCache.addReadNovel(null, ResponseParser.GSON.fromJson("{\"story_id\":101,\"story_name\":\"The Ember Crown\",\"read_chapter\":2}", NovelBean.class));
        ChannelCache.addReadNovel(null, ResponseParser.GSON.fromJson("{\"story_id\":104,\"story_name\":\"Sword of the Quiet River\",\"read_chapter\":3}", NovelBean.class));
        // Recently viewed is opened through its local link, as other screens open it.
        Navigator.openLocalLink(Robolectric.setupActivity(Activity.class), null, "xblocal://novel_recently_viewed", false);
        NovelRecentlyViewedActivity recent = launch(NovelRecentlyViewedActivity.class, nextStarted());
        shadowOf(getMainLooper()).idle();
        assertEquals(2, recent.recyclerview.getAdapter().getItemCount());
        NovelRecentlyViewedAdapter.RecentlyViewedViewHolder row =
                (NovelRecentlyViewedAdapter.RecentlyViewedViewHolder) recent.recyclerview.findViewHolderForAdapterPosition(0);
        assertEquals("Sword of the Quiet River", row.title.getText());
        assertEquals("Read to chapter 3", row.readChapter.getText());
        row.container.performClick();

        NovelDetailActivity detail = launch(NovelDetailActivity.class, nextStarted());
        // The chapter fragment and its adapter are created after the detail response, so both are
        // awaited.
        await(() -> detail.mNovelChapterFragment != null && detail.mNovelChapterFragment.mAdapter != null);
        assertEquals("Sword of the Quiet River", detail.novelTitle.getText());
        assertEquals("Martial Arts", detail.categoryTv.getText());
        assertEquals("88800", detail.novelHotTv.getText());
        assertEquals(2, detail.novelTab.getTabCount());
        assertEquals(5, detail.mNovelChapterFragment.mAdapter.getItemCount());
        NovelPreviewFragment preview = (NovelPreviewFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.novel_viewpager + ":0");
        await(() -> preview.firstChapterTitle.getText().length() > 0);
        assertEquals("An old ferryman hides the sharpest blade in the river country.", preview.novelSummaryTv.getText());
        assertEquals("Chapter 1: The Ferryman", preview.firstChapterTitle.getText());
        assertTrue(preview.contentTv.getText().toString().startsWith("Chapter 1: The Ferryman\n"));

        // start reading opens the reader at the read chapter; the chapter it returns is the next start
        detail.startreadTv2.performClick();
        ShadowActivity.IntentForResult read = shadowOf(detail).getNextStartedActivityForResult();
        // The reader must start at the stored read chapter, 3.
        assertEquals(3, read.intent.getIntExtra(NovelReadActivity.SELECT_CHAPTER_EXRA, 0));
        assertEquals(View.VISIBLE, detail.startreadTv.getVisibility());
        // A result of 4 from the reader must become both the next start chapter and the bean's
        // read chapter.
        shadowOf(detail).receiveResult(read.intent, Activity.RESULT_OK, new Intent().putExtra(NovelReadActivity.NOVEL_READ_CHAPTER, 4));
        detail.startreadTv.performClick();
        assertEquals(4, shadowOf(detail).getNextStartedActivityForResult().intent.getIntExtra(NovelReadActivity.SELECT_CHAPTER_EXRA, 0));
        assertEquals(4, detail.mNovelChapterFragment.mNovelBean.getReadChapter());

        // a first chapter that arrives while the preview is not yet laid out is measured after it
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).create().start();
        NovelPreviewFragment early = NovelPreviewFragment.newInstance(104, null, null, null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
        await(() -> early.firstChapterTitle.getText().length() > 0);
        host.resume().visible();
        shadowOf(getMainLooper()).idle();
        // After resume, the delayed measuring must show the occlusion view over the text.
        assertEquals(View.VISIBLE, early.occlusionView.getVisibility());

        // recreated (a rotation), the screen's contents tab shows the chapters and opens the reader
        ActivityController<NovelDetailActivity> rotated = Robolectric.buildActivity(NovelDetailActivity.class, detail.getIntent()).setup();
        await(() -> rotated.get().mNovelChapterFragment != null);
        // recreate() returns a new instance, and the chapter fragment must rebuild its list within
        // it.
        NovelDetailActivity again = rotated.recreate().get();
        await(() -> again.mNovelChapterFragment != null && again.mNovelChapterFragment.mAdapter != null
                && again.mNovelChapterFragment.chapterRecyclerView.findViewHolderForAdapterPosition(1) != null);
        again.mNovelChapterFragment.chapterRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Chapter row 1 opens the reader at chapter 2.
        assertEquals(2, shadowOf(again).getNextStartedActivityForResult().intent.getIntExtra(NovelReadActivity.SELECT_CHAPTER_EXRA, 0));
    }

    @Test
    public void listAdapterPositionsAndListTaskLastPage() {
        // Three null beans are enough, because only positions are checked.
        List<NovelBean> novels = Arrays.asList(new NovelBean[3]);
        NovelListAdapter adapter = new NovelListAdapter(RuntimeEnvironment.getApplication(), novels, null);
        adapter.setFooterView(new View(RuntimeEnvironment.getApplication()));
        // The footer adds one item, giving 4, and without a header data position 2 maps to itself.
        assertEquals(4, adapter.getItemCount());
        assertEquals(NovelListAdapter.VIEWTYPE_NOVEL, adapter.getItemViewType(0));
        assertEquals(NovelListAdapter.VIEWTYPE_FOOTER, adapter.getItemViewType(3));
        assertEquals(2, adapter.feedDataPos(2));
        adapter.setHeaderView(new View(RuntimeEnvironment.getApplication()));
        assertEquals(5, adapter.getItemCount());
        assertEquals(NovelListAdapter.VIEWTYPE_HEADER, adapter.getItemViewType(0));
        assertEquals(NovelListAdapter.VIEWTYPE_NOVEL, adapter.getItemViewType(3));
        assertEquals(NovelListAdapter.VIEWTYPE_FOOTER, adapter.getItemViewType(4));
        // The header shifts every novel by one, so adapter position 3 maps to data position 2.
        assertEquals(2, adapter.feedDataPos(3));

        NovelListTask task = new NovelListTask(0);
        NovelListWrapper page = new NovelListWrapper();
        // A page with no list, or with fewer than 10 novels, is the last one; a full page of 10
        // means another may follow.
        assertTrue(task.isLastPage(page));
        page.setList(new NovelBean[9]);
        assertTrue(task.isLastPage(page));
        page.setList(new NovelBean[10]);
        assertFalse(task.isLastPage(page));

        // a row without a category has nothing for its "more" link to open
        new NovelRecommendContainer(RuntimeEnvironment.getApplication(), new NovelsWithCategory(), null)
                .findViewById(R.id.recently_viewed_more_tv).performClick();
    }
}
