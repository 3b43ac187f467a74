/*
 * Runs the countdown reward on a real BaseActivity under Robolectric, moving virtual time by
 * idling the main looper. The main test counts reading time, claims while logged out, logs in
 * through the stub server and checks that the claim then completes; the others cover the login
 * dialog's buttons and the floating view's edge snapping.
 */
package app.reward.popup;

import static android.os.Looper.getMainLooper;
import static com.mytopnews.stub.StubServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.user.AppConfig2;

import com.mytopnews.app.R;
import com.mytopnews.stub.StubServerSupport;
import com.xb.topnews.net.api.StatisticsAPI;
import com.xb.topnews.views.BaseActivity;
import com.xb.topnews.views.LoginActivity;
import com.xb.topnews.views.LoginActivityTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CountDownRewardControllerTest {
    /**
     * Supplies the stub server that the login flow and reward claim talk to.
     */
    @Rule
    public final StubServerSupport stub = new StubServerSupport();
    private BaseActivity activity;
    private CountDownRewardController controller;

    @Before
    public void setUp() throws Exception {
        AppConfig2.getInstance().setUserToken(null);
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Only the first test creates a controller, so the others skip release.
        if (controller != null) {
            controller.release(activity);
        }
    }

    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> rewardToasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Only toasts with a custom view count; their text is read from tv_toast, so plain
            // text toasts are skipped.
            if (toast.getView() != null) {
                texts.add(((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void readingTimeMakesTheRewardReadyAndAClaimAsksForALoginFirst() throws Exception {
        controller = new CountDownRewardController(activity, null, StatisticsAPI.ReadSource.NOVEL, 4200007);
        controller.onResume();
        controller.show();
        CountDownRewardManager manager = CountDownRewardManager.getInstance();
        // After 29 seconds the view shows 1s left, so the countdown runs 30 seconds.
        idle(29);
        assertEquals("1s", manager.rewardView.getText().toString());
        controller.onPause();
        // Sixty seconds while paused do not count toward the reward.
        idle(60);
        assertFalse(controller.isReadyToReward());
        controller.onResume();
        // One resumed second finishes the 29 counted before the pause.
        idle(1);
        assertTrue(controller.isReadyToReward());

        // Logged out: the tap brings the server's login dialog, whose confirm starts the login screen.
        manager.floatingView.container.performClick();
        // The dialog arrives after a server reply, so the test waits for it rather than idling a
        // fixed time.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Log in to receive your reading reward", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.btn_sure).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(888, login.requestCode);
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        // Logs in with LoginActivityTest's helpers: the code sent to the stub server is entered
        // back into the screen.
        LoginActivityTest.enterCode(loginActivity, LoginActivityTest.sendCode(loginActivity, stub.server));
        await(loginActivity::isFinishing);

        // Logged in, the result claims again and the server's bonus shows.
        shadowOf(activity).receiveResult(login.intent, shadowOf(loginActivity).getResultCode(), null);
        await(() -> rewardToasts().contains("+10 coins"));
        // A successful claim resets progress to 0 and the countdown to a fresh 30s.
        assertEquals(0, manager.getProgress());
        assertEquals("30s", manager.rewardView.getText().toString());
    }

    @Test
    public void loginDialogReportsItsButtons() {
        List<Integer> pressed = new ArrayList<>();
        for (int button : new int[]{R.id.btn_sure, R.id.tv_cancel, R.id.iv_close}) {
            LoginRewardDialog dialog = new LoginRewardDialog(activity);
            dialog.setClickListener((d, which) -> pressed.add(which));
            dialog.show("10", null);
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // sure, cancel and close report 1, 2 and 3 in that order.
        assertEquals(List.of(1, 2, 3), pressed);
    }

    @Test
    public void floatingViewSnapsToTheNearerEdge() {
        FloatingView view = new FloatingView();
        view.init(activity);
        view.show(new View(activity), 0, 100, 100, 100);
        // The largest x the view can take; e.g. if screenWidth were 320, right is 220 and the
        // midpoint 110.
        int right = view.screenWidth - 100;

        // Releasing at 120 lands right of the midpoint and snaps to 220; releasing at 100 snaps to
        // 0.
        drag(view, right / 2 + 10);
        assertEquals(right, view.layoutParams.x);
        drag(view, right / 2 - 10);
        assertEquals(0, view.layoutParams.x);
    }

    private static void drag(FloatingView view, int x) {
        int y = view.layoutParams.y;
        int fromX = view.layoutParams.x;
        view.container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        view.container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Half a second of virtual time lets the snap finish before layoutParams.x is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
