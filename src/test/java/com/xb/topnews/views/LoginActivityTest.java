/*
 * Logs in through LoginActivity's own fields and buttons against a stub server that is new for
 * each test, reading the OTP that the server recorded. The test checks that a wrong code shows a
 * toast and keeps the screen open. It checks that the right code finishes with RESULT_OK and
 * stores a token. It also checks that the token survives a new application onCreate. sendCode and
 * enterCode are public and static so other tests can log in the same way.
 */
package com.xb.topnews.views;

import static com.mytopnews.stub.StubServerSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import app.user.AppConfig2;

import com.mytopnews.app.R;
import com.mytopnews.stub.StubApiServer;
import com.mytopnews.stub.StubServerSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StubServerSupport stub = new StubServerSupport();

    @Before
    public void setUp() throws Exception {
        // Starts each test logged out, whatever an earlier test left in the shared AppConfig2.
        AppConfig2.getInstance().setUserToken(null);
    }

    /**
     * Asks for a code for a phone number and returns the code that the server sent.
     */
    public static String sendCode(LoginActivity activity, StubApiServer server) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("0911222333");
        activity.findViewById(R.id.btn_send_code).performClick();
        // await fails the test after 5 s if the click never reached the server.
        await(() -> server.lastOtp("0911222333") != null);
        return server.lastOtp("0911222333");
    }

    public static void enterCode(LoginActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_code)).setText(code);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void logsInWithTheSentCodeAndKeepsTheSessionAcrossARestart() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(
                RuntimeEnvironment.getApplication(), null, LoginActivity.Source.READREWARD.paramValue)).setup().get();
        String code = sendCode(activity, stub.server);

        // Appending a digit always gives a code different from the one sent; for example, "1234"
        // becomes "12349".
        enterCode(activity, code + "9");
        await(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        enterCode(activity, code);
        // The activity finishes only after a successful login, so waiting on isFinishing waits for
        // the login reply.
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String token = AppConfig2.getInstance().getUserToken();
        assertNotNull(token);

        AppConfig2.getInstance().setUserToken(null);
        // The in-memory token was cleared first. Getting the same token back after onCreate shows
        // it was restored from storage that outlives the restart, not left in the field.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(token, AppConfig2.getInstance().getUserToken());
    }
}
