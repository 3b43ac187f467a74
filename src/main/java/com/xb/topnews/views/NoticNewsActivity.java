/*
 * Shows a pushed notice message as a modal dialog over an otherwise empty activity, and closes the
 * activity once the dialog goes away. createIntent packs the NoticMsg into a nested bundle under
 * "extras", and onCreate reads it back with the same two keys. Without a message the activity
 * finishes at once. The View button hands the message to Navigator.openNotic, while Cancel reports
 * a REMOVE push event through reportRemoval.
 */
package com.xb.topnews.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import core.news.stats.event.StatEvent;
import core.news.stats.event.StatEventDispatcher;
import news.offerwall.Navigator;
import core.base.app.util.NetworkUtils;

import com.mytopnews.app.R;
import com.xb.topnews.NewsApplication;
import com.xb.topnews.net.bean.NoticMsg;
import com.xb.topnews.statsevent.PushStat;

public class NoticNewsActivity extends Activity {
    /**
     * Set in onCreate from the launching intent; it stays null when the "extras" bundle or the
     * message inside it is absent.
     */
    public NoticMsg noticMsg;

    public static Intent createIntent(Context context, NoticMsg msg) {
        Intent i = new Intent(context, NoticNewsActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("extra.notic_msg", msg);
        i.putExtra("extras", extras);
        return i;
    }

    /**
     * Builds one push statistics record for a dismissed notice and dispatches it as a
     * single-element event array. The record holds the message source and id, the current network
     * type, the REMOVE action and whether the app is in the foreground.
     */
    public final void reportRemoval(NoticMsg msg) {
        PushStat.PushEventInfo ei = new PushStat.PushEventInfo(msg.getSource());
        ei.network = NetworkUtils.getNetworkType(this);
        ei.action = PushStat.PushAction.REMOVE;
        ei.appOpened = NewsApplication.getInstance().isAppInForground();
        ei.msgId = msg.getMsgId();
        StatEventDispatcher.dispatch(new StatEvent[]{new PushStat(ei)});
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the no-animation exit resource for both transition slots, so closing this dialog
        // host does not animate.
        overridePendingTransition(R.anim.activity_exit_no_anim,
                R.anim.activity_exit_no_anim);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent i = getIntent();
        Bundle extras = i.getBundleExtra("extras");
        if (extras != null) {
            noticMsg = extras.getParcelable("extra.notic_msg");
        }
        if (noticMsg != null) {
            // The dialog is not cancelable, so Back and outside touches do not close it and only
            // the two buttons can. On either button path the dismiss listener then finishes the
            // activity.
            new AlertDialog.Builder(this).setTitle(noticMsg.getTitle())
                    .setMessage(noticMsg.getText()).setCancelable(false)
                    .setPositiveButton(R.string.notic_news_view, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Navigator.openNotic(NoticNewsActivity.this, noticMsg, null, false);
                                }
                            }).setNegativeButton(R.string.notic_news_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    reportRemoval(noticMsg);
                                }
                            })
                    .setOnDismissListener(
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            }).show();
        } else {
            finish();
        }
    }

}
