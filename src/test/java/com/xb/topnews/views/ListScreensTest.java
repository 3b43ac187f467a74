/*
 * Tests the list screens end to end. It logs in through the stub server's OTP flow, then opens the
 * mini-entry screen and clicks the entry with the given title. The activity is built from the
 * intent that click started. Each check compares the adapter contents with what the stub serves.
 * The server lives for the whole class through StubServerTest. tearDown clears the token and
 * config on the shared AppConfig2, so each test starts logged out. settle() after each step lets
 * the requests and replies finish before the views are read.
 */
package com.xb.topnews.views;

import static com.mytopnews.stub.StubServerSupport.idleUntil;
import static com.mytopnews.stub.StubServerSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.client.core.net.http.Callback;
import app.user.AppConfig2;
import app.user.api.UserApi;
import app.user.api.net.ResponseParser;

import com.mytopnews.app.R;
import com.mytopnews.stub.StubServerSupport;
import com.mytopnews.stub.StubServerTest;
import com.xb.topnews.DataCenter;
import com.xb.topnews.net.bean.Comment;
import com.xb.topnews.net.bean.History;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.RemoteConfig;
import com.xb.topnews.views.homeminientry.HomeMiniEntryActivity;
import com.xb.usermanager.bean.LoginBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToLongFunction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The list screens, each opened by its entry's link on the mini-entry screen, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest extends StubServerTest {
    /**
     * Holds the controller of the screen opened last, so a test can drive its lifecycle. Each
     * open() replaces it, even when the test still holds an earlier activity.
     */
    private ActivityController<?> screen;

    /**
     * Failures are ignored, so data stays null. A failed login therefore shows up as a
     * NullPointerException on getToken in login().
     */
    static class Result<T> implements Callback<T> {
        T data;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    }

    /** The contacts provider: two contacts, and how often it was read. */
    public static class Contacts extends ContentProvider {
        /**
         * The counter is static so the test can read and reset it without a handle on the provider
         * instance that Robolectric creates.
         */
        static int queries;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            queries++;
            // The cursor takes the caller's projection, and each row has two values. The query
            // must therefore ask for exactly two columns, name then number, or addRow rejects the
            // row.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"An", "0901"});
            cursor.addRow(new Object[]{"Binh", "0902"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        // AppConfig2 is a process-wide singleton, so the login and config of one test would
        // otherwise carry into the next.
        AppConfig2.getInstance().setUserToken(null);
        AppConfig2.getInstance().setConfig(null);
    }

    private void login(String phone) throws Exception {
        // The reply is ignored; settle() only waits until the stub has recorded the code, which
        // lastOtp then returns.
        UserApi.sendOtp("test", phone, "sms", new Result<>());
        settle();
        Result<LoginBean> login = new Result<>();
        UserApi.loginWithPhone("test", phone, stub.server.lastOtp(phone), login);
        settle();
        // The token from the login reply is stored, so requests made from now on carry this user's
        // session.
        AppConfig2.getInstance().setUserToken(login.data.getToken());
    }

    /** Opens the screen of the entry with this title on the mini-entry screen ("More"). */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(String title) throws Exception {
        // setup() runs the activity through resume. settle() lets any request it made finish
        // before the adapter's entries are read.
        HomeMiniEntryActivity more = Robolectric.buildActivity(HomeMiniEntryActivity.class).setup().get();
        settle();
        RemoteConfig.HomeMiniEntry[] entries = ((HomeMiniEntryActivity.EntryAdapter) more.gridView.getAdapter()).entries;
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].getTitle().equals(title)) {
                // Every entry whose title matches is clicked. If none matches, no activity is
                // started and the intent lookup below fails.
                more.gridView.performItemClick(null, i, i);
            }
        }
        Intent intent = shadowOf(more).getNextStartedActivity();
        // The activity class comes from the started intent's component, so the screen is whatever
        // the entry launches. The intent is passed along so its extras reach that screen.
        screen = Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        settle();
        return (A) screen.get();
    }

    /**
     * Maps each adapter position from 0 to getCount()-1 through id. An empty adapter gives an
     * empty list.
     */
    private static <I> List<Long> ids(ArrayAdapter<I> adapter, ToLongFunction<I> id) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(id.applyAsLong(adapter.getItem(i)));
        }
        return ids;
    }

    private static List<Long> ids(HistoryActivity history) {
        return ids(history.adapter, History::getContentId);
    }

    /** The text of the state (loading, empty, error) shown in place of an LCE activity's content. */
    private static String state(View content) {
        // The state views are siblings of the content in the same parent. The first visible
        // TextView among them is returned, or null when none is visible.
        ViewGroup host = (ViewGroup) content.getParent();
        for (int i = 0; i < host.getChildCount(); i++) {
            if (host.getChildAt(i) instanceof TextView && host.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((TextView) host.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void historyPagesDropsAllianceAdsAndDeletedNewsAndDeletesSelectionAndAll() throws Exception {
        login("0912345678");
        HistoryActivity history = open("History");
        // the alliance ad (901) never fills and is dropped; the SSP ad (900) stays and its impression is reported
        assertEquals(List.of(501L, 502L, 900L, 503L, 504L, 505L, 506L, 507L, 508L), ids(history));
        // The first SSP report carries the image of the SSP ad that stayed in the list.
        assertEquals("https://img.example/ad/coffee.png", stub.server.sspReports().get(0).getAsJsonObject("advert").get("image").getAsString());
        assertEquals("ssp_ad_fill", stub.server.stats().get(0).get("event").getAsString());
        // Selecting position 8, the last of the nine loaded items, reaches the end of the list and
        // loads the next page, which adds 509 and 510.
        history.listView.setSelection(8);
        settle();
        assertEquals(List.of(501L, 502L, 900L, 503L, 504L, 505L, 506L, 507L, 508L, 509L, 510L), ids(history));

        DataCenter.getInstance().put(ResponseParser.GSON.fromJson("{content_id:502,deleted:true}", News.class));
        // Pausing and resuming makes the screen filter again against DataCenter, where 502 is now
        // marked deleted.
        screen.pause().resume();
        assertEquals(List.of(501L, 900L, 503L, 504L, 505L, 506L, 507L, 508L, 509L, 510L), ids(history));

        // In [501, 900, 503, 504, 505, ...], positions 2 and 4 are 503 and 505; these are the two
        // that the delete removes.
        history.listView.setItemChecked(2, true);
        history.listView.setItemChecked(4, true);
        history.findViewById(R.id.delete).performClick();
        settle();
        assertEquals(List.of(501L, 900L, 504L, 506L, 507L, 508L, 509L, 510L), ids(history));
        // A fresh screen shows 502 again, so the deleted flag only hid it in memory, while 503 and
        // 505 stay gone after the reload. This open() replaces screen, but history still refers to
        // the earlier activity, which is used below.
        assertEquals(List.of(501L, 502L, 900L, 504L, 506L, 507L, 508L, 509L, 510L), ids(open("History")));

        history.findViewById(R.id.delete_all).performClick();
        settle();
        assertEquals(List.of(), ids(history));
        assertEquals(history.getString(R.string.lce_empty), history.stateView.getText().toString());
        // A fresh screen is also empty, which shows that delete_all cleared the history at its
        // source and not just in the adapter.
        HistoryActivity reopened = open("History");
        assertEquals(View.VISIBLE, reopened.stateView.getVisibility());
        assertEquals(reopened.getString(R.string.lce_empty), reopened.stateView.getText().toString());
    }

    @Test
    public void publishedCommentsListAndDeleteOne() throws Exception {
        login("0912345678");
        PublishedCommentsActivity comments = open("My comments");
        assertEquals(List.of(7001L, 7002L, 7003L), ids(comments.adapter, Comment::getId));
        // Position 1 is 7002, the one that disappears after the delete.
        comments.listView.setItemChecked(1, true);
        comments.findViewById(R.id.delete).performClick();
        settle();
        assertEquals(List.of(7001L, 7003L), ids(comments.adapter, Comment::getId));
        assertEquals(List.of(7001L, 7003L), ids(this.<PublishedCommentsActivity>open("My comments").adapter, Comment::getId));
    }

    @Test
    public void contactsAreReadOnlyWithThePermission() throws Exception {
        // The provider is registered under the contacts authority so ContactsActivity's query
        // reaches Contacts. The counter is reset after creation so only the screen's reads are
        // counted.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        Contacts.queries = 0;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity denied = open("Contacts");
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        // The permission result is delivered by hand with request code 1, because Robolectric does
        // not answer permission requests on its own.
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(denied.getString(R.string.lce_empty), state(denied.listView));
        // tapping the empty view asks again; a second refusal shows it again
        Object asked = shadowOf(denied).getLastRequestedPermission();
        ViewGroup host = (ViewGroup) denied.listView.getParent();
        // The last child of the content's parent is the empty-state view. Clicking it must start a
        // new permission request, which is a different object from the one recorded before.
        host.getChildAt(host.getChildCount() - 1).performClick();
        assertTrue(asked != shadowOf(denied).getLastRequestedPermission());
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(denied.getString(R.string.lce_empty), state(denied.listView));
        // Zero queries after two refusals proves the provider was never read without the
        // permission.
        assertEquals(0, Contacts.queries);

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity contacts = open("Contacts");
        // The adapter is set after the query finishes, so the test waits for it. A timeout is not
        // asserted, so it shows up as a null adapter on the next line.
        idleUntil(() -> contacts.listView.getAdapter() != null);
        assertEquals(2, contacts.listView.getAdapter().getCount());
        // The item's text joins the name and the number with a newline, here "An" and "0901".
        assertEquals("An\n0901", contacts.listView.getAdapter().getItem(0).toString());
    }

    @Test
    public void invitePostersShowTheUsersCodeAndImagesOrTheEmptyState() throws Exception {
        login("0912345678");
        InviteCodeActivity invite = open("Invite code");
        assertEquals("MT10001", ((TextView) invite.findViewById(R.id.code)).getText().toString());
        assertEquals(2, ((ViewGroup) invite.findViewById(R.id.images)).getChildCount());
        RecruitPosterActivity recruit = open("Recruit poster");
        assertEquals(3, ((ViewGroup) recruit.findViewById(R.id.images)).getChildCount());

        // The second number's account has no invite code or images, so both poster screens show
        // the empty state in place of their content.
        login("0900000001");
        invite = open("Invite code");
        assertEquals(invite.getString(R.string.lce_empty), state(invite.getContentView()));
        recruit = open("Recruit poster");
        assertEquals(recruit.getString(R.string.lce_empty), state(recruit.getContentView()));
    }
}
