/*
 * Drives the app's notice handling through Robolectric against the stub server. The @Before step
 * waits until the app's startup pull has posted both stub notices as system notifications. Each
 * test then taps a notification, pulls again, feeds in a push intent or shows a single notice
 * screen, and checks which activities start and which stat actions the server records. titles()
 * and stats() read those two outcomes, and assertOpened checks the intents a finishing screen
 * hands off. The NoticNewsActivity tests share the notic field, so they must call showNotice()
 * before reading it.
 */
package com.xb.topnews.views;

import static android.os.Looper.getMainLooper;
import static com.mytopnews.stub.StubServerSupport.await;
import static com.mytopnews.stub.StubServerSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.user.api.net.ResponseParser;

import com.google.gson.JsonObject;
import com.mytopnews.stub.StubServerSupport;
import com.mytopnews.stub.StubServerTest;
import com.xb.topnews.net.bean.NoticMsg;

import core.base.app.notic.store.NoticStore;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Notices against the stub server, which api.host names before the app starts and pulls them.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends StubServerTest {
    /**
     * These titles must match what the stub server serves; WEEK_LINK is the WEEK notice's link and
     * is reused for the push and single-notice cases.
     */
    private static final String LIGHTHOUSE = "New chapters: Letters to the Lighthouse";
    private static final String WEEK = "Reading week";
    private static final String WEEK_LINK = "https://www.example.com/novel-week";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The shadow lists posted notifications and drops cancelled ones, so tests can see what the
     * app shows or removes without a device.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Each test starts only once both notices are posted; every count and title check below
     * assumes that starting point.
     */
    @Before
    public void awaitNotices() throws Exception {
        await(() -> notifications.size() == 2);
    }

    /**
     * Sorting makes the result independent of posting order, so it can be compared with
     * List.of(LIGHTHOUSE, WEEK); "New…" sorts before "Reading…".
     */
    private List<String> titles() {
        return notifications.getAllNotifications().stream()
                .map(n -> n.extras.getString(Notification.EXTRA_TITLE)).sorted().collect(Collectors.toList());
    }

    /**
     * Counts every recorded stat whose info.action matches. Tests take a count first and then
     * await count + 1, which checks for exactly one new event even when earlier ones are already
     * recorded.
     */
    private long stats(String action) {
        return stub.server.stats().stream().filter(e -> action.equals(
                e.getAsJsonObject("info").get("action").getAsString())).count();
    }

    /** The link in the browser, over the launcher when the app had no other screen (latest first). */
    private static void assertOpened(Activity activity, boolean launcherFirst, String link) {
        // The screen must finish itself once it has handed off the link.
        assertTrue(activity.isFinishing());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(link), view.getData());
        // A null second intent means the launcher was not started, and launcherFirst says which
        // outcome is expected.
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcherFirst, launcher != null
                && launcher.getComponent().getClassName().equals(MainTabActivity.class.getName()));
    }

    @Test
    public void tappingANoticeMarksItReadAndOpensItsLink() throws Exception {
        assertEquals(List.of(LIGHTHOUSE, WEEK), titles());
        Notification week = notifications.getAllNotifications().stream()
                .filter(n -> WEEK.equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        // Baseline taken before the tap, because the OPEN stat is sent asynchronously.
        long opens = stats("OPEN");

        // The shadow returns the intent saved in the notification's PendingIntent, so building the
        // activity from it acts as a real tap.
        Intent tap = shadowOf(week.contentIntent).getSavedIntent();
        // No app screen exists in this test, so the launcher is expected under the browser.
        assertOpened(Robolectric.buildActivity(NotificationActivity.class, tap).create().get(), true, WEEK_LINK);
        // The tapped notice's notification is gone and the other one stays.
        assertEquals(List.of(LIGHTHOUSE), titles());
        await(() -> stats("OPEN") == opens + 1);

        // the next pull posts only the unread notice again, under its id
        NoticStore.pull(app);
        // settle lets the pull's network and main-thread work finish before the titles are read.
        settle();
        assertEquals(List.of(LIGHTHOUSE), titles());
    }

    @Test
    public void noticesShownInTheForegroundAreNotShownAgain() throws Exception {
        // Application-level started intents cover activities started from any context.
        ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        // A resumed activity puts the app in the foreground, so a pull shows notices as screens
        // instead of notifications.
        Robolectric.buildActivity(BaseActivity.class).setup();
        NoticStore.pull(app);
        settle();
        // One NoticNewsActivity start per notice, two in all.
        assertEquals(NoticNewsActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        assertEquals(NoticNewsActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        NoticStore.pull(app);
        settle();
        // A second pull starts nothing, because notices already shown in the foreground are
        // remembered.
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void pushOppoOpensItsLinkReadingAMalformedOrMissingNumberAsZero() {
        // content_id is padded with spaces, and the second run removes it and the type, yet the
        // same link must still open.
        Intent push = new Intent(app, NotificationActivity.class).putExtra("push_type", "push_oppo")
                .putExtra("msg_id", "p1").putExtra("oppo_data_type", "video").putExtra("content_id", " 12 ")
                .putExtra("link", WEEK_LINK);
        ActivityController<NotificationActivity> first = Robolectric.buildActivity(NotificationActivity.class, push).create();
        assertOpened(first.get(), true, WEEK_LINK);
        // The first activity is destroyed before the same intent is used again.
        first.destroy();
        push.removeExtra("oppo_data_type");
        push.removeExtra("content_id");
        assertOpened(Robolectric.buildActivity(NotificationActivity.class, push).create().get(), true, WEEK_LINK);
    }

    /**
     * Set by showNotice() and read afterwards, once the dialog's buttons have acted on the
     * activity.
     */
    private NoticNewsActivity notic;

    /** Shows a notice with NoticNewsActivity; its dialog carries the notice's title and text. */
    private AlertDialog showNotice() {
        // msg_id n2 is checked later in the REMOVE stat.
        NoticMsg msg = ResponseParser.GSON.fromJson("{msg_id:'n2',title:'" + WEEK + "',text:'Read daily',"
                + "source:'activity',link:'" + WEEK_LINK + "'}", NoticMsg.class);
        Intent intent = NoticNewsActivity.createIntent(app, msg);
        // setup() runs through resume, so the dialog is already shown when getLatestDialog() reads
        // it.
        notic = Robolectric.buildActivity(NoticNewsActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(WEEK, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Read daily", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void noticNewsViewOpensTheNotice() {
        showNotice().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posts before the activity's state is checked.
        shadowOf(getMainLooper()).idle();
        // Here the launcher is expected not to be started.
        assertOpened(notic, false, WEEK_LINK);
    }

    @Test
    public void noticNewsCancelSendsOneRemoveStat() throws Exception {
        long removes = stats("REMOVE");
        showNotice().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(notic.isFinishing());
        await(() -> stats("REMOVE") == removes + 1);
        // The most recent stat must be the REMOVE for this notice.
        JsonObject info = stub.server.stats().get(stub.server.stats().size() - 1).getAsJsonObject("info");
        assertEquals("n2", info.get("msg_id").getAsString());
        // Cancelling opens nothing.
        assertNull(shadowOf(notic).getNextStartedActivity());
    }

    @Test
    public void noticNewsWithoutAMessageFinishesAtOnce() {
        // The intent carries no message, so the activity must finish during create.
        assertTrue(Robolectric.buildActivity(NoticNewsActivity.class,
                new Intent(app, NoticNewsActivity.class)).create().get().isFinishing());
    }
}
