/*
 * Lets a host start an activity for a result, register a result callback under a request code, and
 * report its screen name.
 */
package app.task.ui;

import android.content.Intent;

import com.xb.topnews.views.BaseActivity;

public interface ActivityResultHost {
    void startActivityForResult(final Intent intent, final int requestCode, BaseActivity.ActivityResultCallback callback);
    void setRequestCodeCallback(int requestCode, BaseActivity.ActivityResultCallback callback);
    String getScreenName();
}
