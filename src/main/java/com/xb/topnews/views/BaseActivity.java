/*
 * Activity base that sends each result to a callback kept per request code and owns at most one
 * progress dialog at a time. It also marks itself destroyed, so async callbacks in subclasses can
 * tell whether the screen still exists.
 */
package com.xb.topnews.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.SparseArray;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.common.core.toast.ToastUtils;
import app.task.ui.ActivityResultHost;

/**
 * The app's activity base: results routed to the callback registered for their request code, a
 * progress dialog, toasts, and the Up arrow as a back press.
 */
public class BaseActivity extends AppCompatActivity implements ActivityResultHost {

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Set once onDestroy has run.
     */
    public boolean mDestoryed;

    /**
     * Keyed by request code. Entries are never removed, so a code that is reused without a new
     * callback still reaches the old one.
     */
    private final SparseArray<ActivityResultCallback> resultCallbacks = new SparseArray<>();
    private ProgressDialog progressDialog;

    @Override
    public void startActivityForResult(Intent intent, int requestCode, ActivityResultCallback callback) {
        // The callback is registered before the activity starts, so it is already in place
        // whenever the result comes back.
        setRequestCodeCallback(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The callback stays registered for its request code until another one replaces it.
     */
    @Override
    public void setRequestCodeCallback(int requestCode, ActivityResultCallback callback) {
        resultCallbacks.put(requestCode, callback);
    }

    @Override
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code with no callback is handled by the superclass only.
        ActivityResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Up is a back press, which on these screens finishes them; a screen's own finish applies.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        // Any earlier dialog is dismissed first, so calling this twice never leaves a dialog on
        // screen with no reference to it.
        dismissProgressDialog();
        // The dialog is indeterminate; cancelable decides whether the back key can dismiss it.
        progressDialog = ProgressDialog.show(this, null, msg, true, cancelable);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showToast(int resId, int duration) {
        ToastUtils.show(this, resId, duration);
    }

    public void showToast(String text, int duration) {
        ToastUtils.show(this, text, duration);
    }

    @Override
    protected void onDestroy() {
        // Set before the dialog is dismissed and before the superclass runs, so callbacks that
        // check it from here on skip touching the screen.
        mDestoryed = true;
        dismissProgressDialog();
        super.onDestroy();
    }
}
