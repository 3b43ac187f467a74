/*
 * Starts two activities for result with different request codes and callbacks. It feeds their
 * results back through the shadow and checks that each result reaches only the callback registered
 * for its own intent, in arrival order.
 */
package com.xb.topnews.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void resultGoesToTheCallbackOfItsRequestCode() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        Intent login = new Intent("login");
        activity.startActivityForResult(login, 888, (requestCode, resultCode, data) -> results.add("login " + requestCode + " " + resultCode));
        Intent video = new Intent("video");
        activity.startActivityForResult(video, 7, (requestCode, resultCode, data) -> results.add("video " + requestCode + " " + resultCode));

        // The shadow finds the request code by matching the started intent, so each result is tied
        // to login or video and not to the order of the starts.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(activity).receiveResult(video, Activity.RESULT_CANCELED, null);

        // RESULT_OK is -1 and RESULT_CANCELED is 0, hence the -1 and 0 in the strings.
        assertEquals(List.of("login 888 -1", "video 7 0"), results);
    }
}
