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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The notices that the server sends when the app starts. Each one not read yet is shown: as a
 * system notification, or with NoticNewsActivity while the app is in the foreground. A notice's
 * id is its notification id; the ids of read notices are kept across restarts.
 */
public final class NoticStore {
    private static final String TAG = "NoticStore";
    private static final String KEY_READ = "notic.read_ids";
    private static final String CHANNEL_ID = "notices";
    private static final List<NoticMsg> notices = new ArrayList<>();

    private NoticStore() {
    }

    public static void pull(Context context) {
        NotificationApi.getNotifications(RemoteConfig.PullNotifyScene.LAUNCH, new Callback<NoticMsg[]>() {
            @Override
            public void onSuccess(NoticMsg[] msgs) {
                for (NoticMsg msg : msgs) {
                    if (!readIds().contains(msg.getMsgId())) {
                        notices.add(msg);
                        show(context, notices.size() - 1, msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.w(TAG, "no notices: " + code + " " + msg);
            }
        });
    }

    public static void markRead(int id) {
        if (id >= 0 && id < notices.size()) {
            Set<String> read = readIds();
            read.add(notices.get(id).getMsgId());
            BasePrefs.getPrefs().edit().putStringSet(KEY_READ, read).apply();
        }
    }

    private static Set<String> readIds() {
        return new HashSet<>(BasePrefs.getPrefs().getStringSet(KEY_READ, new HashSet<>()));
    }

    private static void show(Context context, int id, NoticMsg msg) {
        if (NewsApplication.getInstance().isAppInForground()) {
            context.startActivity(NoticNewsActivity.createIntent(context, msg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notic_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NotificationActivity cancels the notification by the top-level id
        Intent intent = NotificationActivity.createIntent(context, id, msg)
                .putExtra("extra.click_action", "open").putExtra("extra.notic_id", id);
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
