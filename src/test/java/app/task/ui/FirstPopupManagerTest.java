/*
 * Exercises FirstPopupManager on a real MainTabActivity against the stub server. The first test
 * follows one popup from its delayed show through its button, the close report and the chain of
 * follow-up popups; the second sets the manager's fields directly to check its tab filter, unknown
 * task names and the one-popup-at-a-time rule.
 */
package app.task.ui;

import static android.os.Looper.getMainLooper;
import static com.mytopnews.stub.StubServerSupport.await;
import static com.mytopnews.stub.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import app.client.core.net.http.JsonCodec;
import app.popup.FirstDisciplePopup;
import app.popup.PopupType;
import app.popup.SignInPopup;
import app.popup.SmallWithdrawalPopup;

import com.mytopnews.app.R;
import com.mytopnews.stub.StubServerSupport;
import com.xb.topnews.net.bean.FirstPopupBean;
import com.xb.topnews.views.MainTabActivity;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home popups through the launcher, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPopupManagerTest {
    @Rule
    public final StubServerSupport stub = new StubServerSupport();

    @Before
    public void setUp() throws Exception {
        // The manager is a singleton, so clearing it keeps one test's popup state out of the next.
        FirstPopupManager.instance = null;
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static FirstPopupBean bean(String json) {
        return JsonCodec.GSON.fromJson(json, FirstPopupBean.class);
    }

    @Test
    public void popupShowsAfterItsDelayOnItsTabsAndCloseAsksForTheNext() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        FirstPopupManager manager = FirstPopupManager.getInstance();
        // Waits for the config fetched at activity start before timing the show delay.
        idleUntil(() -> manager.firstPopup != null);
        idle(1500);
        activity.tabLayout.getTabAt(1).select(); // not one of its tabs: the delayed show is dropped
        idle(3000);
        assertNull(ShadowDialog.getLatestDialog());
        activity.tabLayout.getTabAt(0).select();
        // Back on tab 0 the delay starts over: nothing at 1900 ms, the popup at 2000 ms, so the
        // 1500 ms spent earlier is not carried over.
        idle(1900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        assertTrue(manager.activePopup instanceof FirstDisciplePopup);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your first disciple has joined", text(dialog, R.id.popup_title));

        dialog.findViewById(R.id.popup_button).performClick();
        // The button starts an activity for the URL the stub supplies.
        assertEquals("https://www.example.com/disciples", shadowOf(activity).getNextStartedActivity().getDataString());
        idleUntil(() -> manager.activePopup instanceof SignInPopup); // asked with CLOSE
        String close = "{\"task_name\":\"first_disciple\",\"tab\":\"novel\",\"event\":\"first_pop_close\"}";
        // The close event must also show up in the stub server's recorded stats.
        await(() -> stub.server.stats().toString().contains(close));
        Dialog signIn = ShadowDialog.getLatestDialog();
        // The sign-in streak reads 0 before the check-in and 1 after the coin toast.
        assertEquals("Days checked in a row: 0", text(signIn, R.id.sign_in_streak));
        signIn.findViewById(R.id.popup_button).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Checked in: +10 coins. Check in tomorrow for 20 coins", ShadowToast.getTextOfLatestToast());
        assertEquals("Days checked in a row: 1", text(signIn, R.id.sign_in_streak));

        signIn.dismiss(); // the check-in was exposed, so the server offers the next task
        await(() -> manager.activePopup instanceof SmallWithdrawalPopup);
    }

    @Test
    public void rules() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).create().start().get();
        FirstPopupManager manager = FirstPopupManager.getInstance();
        // Fields are set directly instead of loading from the server, so each rule is checked on
        // its own.
        manager.activityRef = new WeakReference<>(activity);
        manager.firstPopup = bean("{task_locations: []}");
        // An empty task_locations list matches any tab.
        assertTrue(manager.isInTaskLocation("short_video"));
        manager.firstPopup = bean("{task_locations: ['short_video']}");
        assertTrue(manager.isInTaskLocation("short_video"));
        // Null resolves to the activity's current tab, which is not short_video here.
        assertFalse(manager.isInTaskLocation(null)); // the current tab

        manager.firstPopup = null;
        // A task name with no matching popup type shows nothing and leaves activePopup null.
        manager.onFirstPopupLoaded(bean("{task_name: 'no_such_popup'}"));
        assertNull(manager.activePopup);
        assertNull(ShadowDialog.getLatestDialog());

        manager.firstPopup = null;
        manager.onFirstPopupLoaded(bean("{task_name: 'small_withdrawal'}"));
        PopupType shown = manager.activePopup;
        manager.firstPopup = bean("{task_name: 'invitation_page'}");
        manager.showPopup(); // a second config while one shows is dropped
        assertSame(shown, manager.activePopup);
        // The dropped config is also cleared from firstPopup, and only one dialog was ever shown.
        assertNull(manager.firstPopup);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
