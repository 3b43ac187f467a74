/*
 * Shows a non-cancelable login prompt for a reward, built from a dialog layout. Its confirm,
 * cancel and close views each cancel the dialog and then pass a code of 1, 2 or 3 to the optional
 * click listener. Each action, and the showing itself, is logged as an analytics event. The window
 * width is fixed once the dialog appears.
 */
package app.reward.popup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.common.core.analytics.EventTracker;

import com.mytopnews.app.R;

public class LoginRewardDialog {
    public Activity activity;
    /**
     * Optional. When it is null, the buttons only close the dialog and log the event.
     */
    public DialogInterface.OnClickListener clickListener;

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public LoginRewardDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds and shows a new dialog.
     */
    public void show(String url, String msg) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_receive_reward_login, null, false);
        // Width is set in onShow so it applies to the window as shown. It is the screen width
        // minus 40 dp on each side, capped at 320 dp.
        DialogInterface.OnShowListener onShowListenter = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = ((AlertDialog) dialog).getWindow();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());
                Context context = ((AlertDialog) dialog).getContext();
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
                int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, context.getResources().getDisplayMetrics());
                int width = context.getResources().getDisplayMetrics().widthPixels - 2 * margin;
                // Example at density 3 on a 1080 px screen: the margin is 120 and the width 1080 -
                // 240 = 840, below the cap of 960, so 840 is used. A 1600 px screen at density 2
                // would give 1440, which is capped to 640.
                width = Math.min(width, maxWidth);
                layoutParams.width = width;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }
        };
        // The dialog is not cancelable, so the back key and outside touches cannot close it; only
        // the three views below do.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(false).create();
        Window window = dialog.getWindow();
        // Removes the default window background, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnShowListener(onShowListenter);

        TextView tv_rewarded_value = view.findViewById(R.id.tv_rewarded_value);
        TextView tv_name = view.findViewById(R.id.tv_text);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // The url argument is shown as the value text, followed by a space.
        tv_rewarded_value.setText(url + " ");
        if (!TextUtils.isEmpty(msg)) {
            tv_name.setText(msg);
        } else {
            // With no message, a formatted string that includes the url is shown instead.
            tv_name.setText(activity.getResources().getString(R.string.receive_reward_login_text, url));
        }
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the listener runs, so the listener may start a new
                // screen.
                dialog.cancel();
                if (null != clickListener) {
                    // confirm
                    clickListener.onClick(dialog, 1);
                }
                EventTracker.logEvent("receive_reward_login_sure", null);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (null != clickListener) {
                    // cancel
                    clickListener.onClick(dialog, 2);
                }
                EventTracker.logEvent("receive_reward_login_cancel", null);
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                if (null != clickListener) {
                    // close
                    clickListener.onClick(dialog, 3);
                }
                // Closing logs the same event as cancel, but the listener gets code 3 rather than
                // 2.
                EventTracker.logEvent("receive_reward_login_cancel", null);
            }
        });

        tv_cancel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        dialog.show();
        EventTracker.logEvent("receive_reward_login_show", null);

    }
}
