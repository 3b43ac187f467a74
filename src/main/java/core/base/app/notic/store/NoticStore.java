/*
 * pull asks the notification API for the launch-scene notices and, for each msg id not in the read
 * set, records the id-to-msg-id mapping before calling show, so markRead(int) can later turn a
 * notification id back into its msg id. show either opens NoticNewsActivity at once while the app
 * is in the foreground and marks the notice read, or posts a notification whose click intent
 * carries the id. Read msg ids live in one string set in the prefs, and every change copies that
 * set before writing it back.
 */
package core.base.app.notic.store;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.client.core.net.http.Callback;
import app.net.api.NotificationApi;
import app.prefs.BasePrefs;

import com.mytopnews.app.R;
import com.xb.topnews.NewsApplication;
import com.xb.topnews.net.bean.NoticMsg;
import com.xb.topnews.net.bean.RemoteConfig;
import com.xb.topnews.views.NoticNewsActivity;
import com.xb.topnews.views.NotificationActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * The notices that the server sends when the app starts. Each one not read yet is shown: as a
 * system notification, or with NoticNewsActivity while the app is in the foreground, where it is
 * read once shown. A notice's id, its notification id, comes from its msg id, so a pull brings it
 * back under the same id; each id's msg id and the msg ids of read notices are kept across restarts.
 */
public final class NoticStore {
    private static final String TAG = "NoticStore";
    /**
     * Prefs key of the string set of read msg ids.
     */
    private static final String KEY_READ = "notic.read_ids";
    /**
     * Prefix; the notification id is appended to form one key per notice, e.g. id 42 gives
     * notic.msg_id.42.
     */
    private static final String KEY_MSG_ID = "notic.msg_id.";
    private static final String CHANNEL_ID = "notices";

    private NoticStore() {
    }

    public static void pull(Context context) {
        NotificationApi.getNotifications(RemoteConfig.PullNotifyScene.LAUNCH, new Callback<NoticMsg[]>() {
            @Override
            public void onSuccess(NoticMsg[] msgs) {
                for (NoticMsg msg : msgs) {
                    // readIds() rereads the prefs on each pass, so when a response holds the same
                    // msg id twice and the first is shown in the foreground and marked read, the
                    // second is skipped.
                    if (!readIds().contains(msg.getMsgId())) {
                        // String.hashCode is the same on every run, so a msg id maps to the same
                        // notification id on each pull and a repeated notice replaces its earlier
                        // notification.
                        int id = msg.getMsgId().hashCode();
                        // Stored before show so that the mapping exists by the time the
                        // notification is tapped; markRead(int) has nothing else to resolve the id
                        // with.
                        BasePrefs.putString(KEY_MSG_ID + id, msg.getMsgId());
                        show(context, id, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure only logs; no retry is made, so these notices wait for the next pull.
                Log.w(TAG, "no notices: " + code + " " + msg);
            }
        });
    }

    /**
     * Resolves the notification id through the stored mapping; an id that was never stored gives
     * null, which the private overload ignores.
     */
    public static void markRead(int id) {
        markRead(BasePrefs.getString(KEY_MSG_ID + id, null));
    }

    private static void markRead(String msgId) {
        if (msgId != null) {
            // A copy from readIds() is changed rather than the set SharedPreferences returned,
            // which must not be modified in place.
            Set<String> read = readIds();
            read.add(msgId);
            // apply writes to disk in the background, while later reads in this process already
            // see the new set.
            BasePrefs.getPrefs().edit().putStringSet(KEY_READ, read).apply();
        }
    }

    private static Set<String> readIds() {
        // Wrapped in a new HashSet so callers get a set they can modify; the empty default covers
        // a first run with nothing read.
        return new HashSet<>(BasePrefs.getPrefs().getStringSet(KEY_READ, new HashSet<>()));
    }

    private static void show(Context context, int id, NoticMsg msg) {
        // In the foreground the notice is shown straight away instead of as a notification, and it
        // counts as read at once because it is on screen.
        if (NewsApplication.getInstance().isAppInForground()) {
            // NEW_TASK is needed because context may not be an Activity, and starting an activity
            // from a non-Activity context requires it.
            context.startActivity(NoticNewsActivity.createIntent(context, msg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            markRead(msg.getMsgId());
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; creating one that already exists does not duplicate it,
        // so doing this on every show is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notic_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NotificationActivity cancels the notification by the top-level id
        Intent intent = NotificationActivity.createIntent(context, id, msg)
                .putExtra("extra.click_action", "open").putExtra("extra.notic_id", id);
        // The id is both the notification id and the PendingIntent request code, so each notice
        // has its own PendingIntent and FLAG_UPDATE_CURRENT refreshes its extras when the same
        // notice comes back; auto-cancel removes it once tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(msg.getTitle())
                .setContentText(msg.getText())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
