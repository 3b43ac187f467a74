/*
 * Both buttons read the fields at click time, trimmed, and send the intent's source string with
 * them. A successful login goes through restoreSession, so a fresh login and an app start fill
 * AppConfig2 by the same path. Every callback checks mDestoryed before touching the screen,
 * because a reply can arrive after the activity is gone.
 */
package com.xb.topnews.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import app.prefs.BasePrefs;
import app.user.AppConfig2;
import app.user.api.UserApi;
import app.user.api.net.ResultCallback;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.usermanager.bean.LoginBean;

/**
 * Phone login: the phone number gets a code by SMS, the code logs in. The session is kept in
 * AppConfig2 and in the app's prefs, and the screen finishes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
    private static final String EXTRA_SOURCE = "source";
    /**
     * The BasePrefs key of the saved LoginBean. It is written after a login and read by
     * restoreSession.
     */
    private static final String KEY_SESSION = "key.session";

    /**
     * Where the login was asked for, sent with the requests as its paramValue.
     */
    public enum Source {
        READREWARD("read_reward");

        public final String paramValue;

        Source(String paramValue) {
            this.paramValue = paramValue;
        }
    }

    private EditText phoneView;
    private EditText codeView;

    /**
     * extras, when given, go into the intent as they are.
     */
    public static Intent createIntent(Context context, Bundle extras, String source) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (extras != null) {
            // The extras are copied before the source is put, so a source key inside extras is
            // overwritten by the source argument.
            intent.putExtras(extras);
        }
        return intent.putExtra(EXTRA_SOURCE, source);
    }

    /**
     * Puts the saved session back into AppConfig2; the application calls it at start.
     */
    public static void restoreSession() {
        // Null when nothing was ever saved; AppConfig2 is then left as it is.
        LoginBean session = BasePrefs.getObject(KEY_SESSION, LoginBean.class);
        if (session != null) {
            AppConfig2 config = AppConfig2.getInstance();
            config.setSessionId(session.getId());
            config.setSessionUid(session.getUid());
            config.setSessionAlias(session.getAlias());
            config.setUserToken(session.getToken());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneView = findViewById(R.id.et_phone);
        codeView = findViewById(R.id.et_code);
        // May be null if the intent came without the extra; it is passed on as it is.
        final String source = getIntent().getStringExtra(EXTRA_SOURCE);

        // No progress is shown for the code request; only a toast reports success or the server's
        // message.
        findViewById(R.id.btn_send_code).setOnClickListener(v -> UserApi.sendOtp(source,
                phoneView.getText().toString().trim(), "sms", new ResultCallback<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult data) {
                        if (!mDestoryed) {
                            showToast(R.string.login_code_sent, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!mDestoryed) {
                            showToast(msg, Toast.LENGTH_SHORT);
                        }
                    }
                }));

        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // The dialog is not cancelable, so the user can't start a second login while this one
            // runs.
            showProgressDialog(getString(R.string.login), false);
            UserApi.loginWithPhone(source, phoneView.getText().toString().trim(),
                    codeView.getText().toString().trim(), new ResultCallback<LoginBean>() {
                        @Override
                        public void onSuccess(LoginBean session) {
                            // The session is saved and applied even when the screen is already
                            // destroyed, so a late success still logs the user in.
                            BasePrefs.putObject(KEY_SESSION, session);
                            restoreSession();
                            if (!mDestoryed) {
                                // The progress dialog is not dismissed here: finish leads to
                                // onDestroy, which dismisses it.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if (!mDestoryed) {
                                // The dialog is dismissed only on failure, which leaves the screen
                                // open for another try.
                                dismissProgressDialog();
                                showToast(msg, Toast.LENGTH_SHORT);
                            }
                        }
                    });
        });
    }
}
