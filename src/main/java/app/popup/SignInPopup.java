/*
 * Extends the shared popup with a grid of check-in days placed in its body. The button refreshes
 * the check-in state through FirstPopupManager instead of opening the link. bindSignInfo rebuilds
 * the streak text and the grid from scratch each time, so it can be called again after show.
 */
package app.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.TextView;

import app.task.ui.FirstPopupManager;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.FirstPopupBean;
import com.xb.topnews.net.bean.SignQueryBean;

/**
 * The daily check-in: each day's coins, today's streak and a button that checks in.
 */
public class SignInPopup extends PopupType {
    /**
     * Replaced on each bindSignInfo, so it holds the data last shown.
     */
    private SignQueryBean signInfo;

    public SignInPopup(FirstPopupBean bean, SignQueryBean signInfo) {
        super(bean);
        this.signInfo = signInfo;
    }

    @Override
    protected void bind(Activity activity) {
        // Inflated straight into popup_body, because a non-null root attaches the layout. It must
        // come before bindSignInfo, which looks up the streak and day views inside it.
        LayoutInflater.from(activity).inflate(R.layout.popup_sign_in, view.findViewById(R.id.popup_body));
        bindSignInfo(signInfo);
    }

    @Override
    protected void onButtonClick(Activity activity) {
        // Neither opens the link nor dismisses, so the dialog stays open.
        FirstPopupManager.getInstance().fetchSignInfo();
    }

    /**
     * The days up to the streak are marked as checked in.
     */
    public void bindSignInfo(SignQueryBean signInfo) {
        // Reads view, so it works only after show has inflated it.
        this.signInfo = signInfo;
        ((TextView) view.findViewById(R.id.sign_in_streak))
                .setText(view.getResources().getString(R.string.sign_in_streak, signInfo.getContinueCheckinDay()));
        GridLayout days = view.findViewById(R.id.sign_in_days);
        // Cleared first so a repeated call replaces the days instead of appending more.
        days.removeAllViews();
        for (int i = 0; i < signInfo.getTaskList().length; i++) {
            TextView day = (TextView) LayoutInflater.from(view.getContext()).inflate(R.layout.popup_sign_in_day, days, false);
            day.setText(view.getResources().getString(R.string.sign_in_day, i + 1, signInfo.getTaskList()[i].getCoin()));
            // Example: a streak of 3 colours days 1 to 3 (i = 0, 1, 2) with accent and the rest
            // light gray.
            day.setBackgroundResource(i < signInfo.getContinueCheckinDay() ? R.color.accent : R.color.light_gray);
            days.addView(day);
        }
    }
}
