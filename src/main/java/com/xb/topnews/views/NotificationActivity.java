/*
 * Acts as an invisible trampoline for notification taps: onCreate reads the launching intent,
 * forwards to content through Navigator, reports the push through PushReporter and then finishes
 * with no transition. It handles two intent shapes. A push_oppo intent carries flat string extras:
 * message id, type, content id and link. The app's own show_notic_msg action, built by
 * createIntent, carries the notice id and NoticMsg in a nested "extras" bundle; for it the notice
 * is marked read in NoticStore, and a click action of "open" cancels the system notification with
 * that id. Both paths pick a host activity from the app's created-activity list and tell Navigator
 * whether only one activity exists.
 */
package com.xb.topnews.views;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import news.offerwall.Navigator;
import core.base.app.push.report.PushReporter;
import core.base.app.notic.store.NoticStore;

import com.xb.topnews.NewsApplication;
import com.xb.topnews.net.bean.NoticMsg;

import java.util.List;

/**
 * Handles clicks on notifications and opens their content.
 */
public class NotificationActivity extends Activity {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static Intent createIntent(Context context, int noticId, NoticMsg msg) {
        Intent i = new Intent(context, NotificationActivity.class);
        i.setAction("com.xb.topnews.action.show_notic_msg");
        Bundle extras = new Bundle();
        extras.putInt("extra.notic_id", noticId);
        extras.putParcelable("extra.notic_msg", msg);
        i.putExtra("extras", extras);
        return i;
    }

    /**
     * True when the application counts exactly one created activity; Navigator receives this as
     * its last argument.
     */
    public final boolean isLastActivity() {
        return NewsApplication.getInstance().numCreatedActivities() == 1;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        Intent i = getIntent();

        String pushTpye = i.getStringExtra("push_type");
        if ("push_oppo".equals(pushTpye)) {
            String msgId = i.getStringExtra("msg_id");
            int oppoType = 0;
            // A missing or malformed number leaves the value at 0.
            try {
                oppoType = Integer.parseInt(i.getStringExtra("oppo_data_type").trim());
            } catch (NumberFormatException | NullPointerException e) {
            }
            long contentId = 0;
            try {
                contentId = Long.parseLong(i.getStringExtra("content_id").trim());
            } catch (NumberFormatException | NullPointerException e) {
            }

            String linkUrl = i.getStringExtra("link");

            List<Activity> activyList = NewsApplication.getInstance().getCreatedActivies();
            Activity targetActivity = this;
            // Walking from the end down to index 0 leaves targetActivity as the list's first
            // element, or as this activity when the list is empty. That activity then hosts the
            // navigation.
            for (int j = activyList.size() - 1; j >= 0; j--) {
                Activity activity = activyList.get(j);
                if (activity != targetActivity) {
                    targetActivity = activity;
                }
            }

            // Nothing is opened without a link, but the report below still runs.
            if (!TextUtils.isEmpty(linkUrl)) {
                Navigator.openPushLink(targetActivity, msgId, oppoType, contentId, linkUrl, isLastActivity());
            }
            PushReporter.report();
        } else {
            String action = i.getAction();
            Bundle extras = i.getBundleExtra("extras");
            String clickAction = i.getStringExtra("extra.click_action");
            if ("open".equals(clickAction)) {
                int noticId = i.getIntExtra("extra.notic_id", -1);
                NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // A missing notice id makes this cancel id -1.
                mNM.cancel(noticId);
            }
            if (TextUtils.equals(action, "com.xb.topnews.action.show_notic_msg") && extras != null) {
                int noticId = extras.getInt("extra.notic_id", -1);
                NoticMsg noticMsg = extras.getParcelable("extra.notic_msg");
                List<Activity> activyList = NewsApplication.getInstance().getCreatedActivies();
                Activity targetActivity = this;
                for (int j = activyList.size() - 1; j >= 0; j--) {
                    Activity activity = activyList.get(j);
                    if (activity != targetActivity) {
                        targetActivity = activity;
                    }
                }

                NoticStore.markRead(noticId);
                if (noticMsg != null) {
                    Navigator.openNotic(targetActivity, noticMsg, clickAction, isLastActivity());
                }
                PushReporter.report();
            }
        }
        // Finishing inside onCreate with a 0,0 transition means this activity never shows a frame
        // of its own.
        finish();
        overridePendingTransition(0, 0);
    }
}
