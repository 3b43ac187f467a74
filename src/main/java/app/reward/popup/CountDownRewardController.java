/*
 * Connects one activity to the shared CountDownRewardManager. The constructor registers this
 * controller as a listener and binds the activity; release() must later remove and unbind it.
 * show() works out where the floating reward view goes by default and asks the manager to display
 * it. The activity lifecycle methods pause, resume and re-show the manager. claimReward() and the
 * manager's callbacks move the rewardPending flag between requests and replies, and the callbacks
 * can also show toasts, a login prompt, a web popup or a local link. The flags shown, resumed,
 * rewardPending and canShow are shared by every path and decide which callbacks are handled.
 */
package app.reward.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import news.offerwall.Navigator;
import app.prefs.BasePrefs;
import app.common.core.toast.ToastUtils;
import app.task.ui.ActivityResultHost;
import app.news.core.util.DisplayUtils;

import com.mytopnews.app.R;
import com.xb.topnews.NewsApplication;
import com.xb.topnews.localevent.PopupWebViewEvent;
import com.xb.topnews.net.api.StatisticsAPI;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.CountDownReward;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.views.BaseActivity;
import com.xb.topnews.views.LoginActivity;

public class CountDownRewardController implements CountDownRewardManager.Listener, BaseActivity.ActivityResultCallback {

    /**
     * Reports whether a soft navigation bar takes screen space. Before API 17 it can only guess
     * from hardware keys: it assumes a soft bar when the device has neither a permanent menu key
     * nor a back key.
     */
    public static boolean hasSoftNavigationBar(Activity context) {
        boolean hasSoftNavigationBar = false;

        // On API 17+ a navigation bar shows as a difference between the real and the usable screen height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display d = context.getWindowManager().getDefaultDisplay();

            Point displaySize = new Point();
            Point realSize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realSize);

            // Example: a real height of 2340 px and a usable height of 2210 px differ, so a 130 px
            // bar is assumed.
            hasSoftNavigationBar = realSize.y != displaySize.y;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasSoftNavigationBar = !hasMenuKey && !hasBackKey;
        }

        return hasSoftNavigationBar;
    }

    /**
     * Used by show() here and by FloatingView.init to decide whether the bar height is subtracted.
     * On API 17+, two manufacturers have a gesture setting that can decide early. When that
     * setting is nonzero, the first manufacturer's check returns false and the second returns
     * true. In all other cases the answer comes from hasSoftNavigationBar.
     */
    public static boolean hasNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String manufacturer = Build.MANUFACTURER;
            // A null manufacturer becomes empty so the equalsIgnoreCase calls below cannot throw.
            if (null == manufacturer) {
                manufacturer = "";
            }
            //判断小米手机是否开启全面屏手势
            if (manufacturer.equalsIgnoreCase("xiaomi")) {
                int value = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // The setting defaults to 0 when it is absent, and 0 falls through to the
                    // generic check.
                    value = Settings.Global.getInt(activity.getContentResolver(), "force_fsg_nav_bar", 0);
                }
                if (value != 0) {
                    return false;
                }
            }
            //判断vivo手机是否开启全面屏手势
            if (manufacturer.equalsIgnoreCase("vivo")) {
                int value = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    value = Settings.Secure.getInt(activity.getContentResolver(), "navigation_gesture_on", 0);
                }
                if (value != 0) {
                    return true;
                }
            }
        }

        return hasSoftNavigationBar(activity);
    }

    /**
     * The host activity, used for display metrics, toasts, the login dialog and local links.
     */
    public Activity activity;

    /**
     * Set true by show() only after the activity is alive and the manager is enabled. It is reset
     * only in release().
     */
    public boolean shown;

    /**
     * True while a reward request is in flight. It is set by onRewardRequested, by
     * onActivityResult, or when the manager reports rewarding, and the reply callbacks clear it.
     * While it is true, claimReward only shows a toast.
     */
    public boolean rewardPending = false;
    /**
     * True between onStart/onResume and onPause. Most callbacks are ignored while it is false; the
     * reply callbacks still run if a request is pending.
     */
    public boolean resumed = false;
    /**
     * Remembers that show() was asked for, so that onRewardTimerReady can call show() again if the
     * first attempt did not display the view.
     */
    public boolean canShow;

    /**
     * Registers the listener and binds the activity with the small-image item type. release()
     * undoes both against the shared manager.
     */
    public CountDownRewardController(Activity activity, Channel channel, StatisticsAPI.ReadSource source, long contentId) {
        this.activity = activity;

        CountDownRewardManager.getInstance().addListener(this);
        CountDownRewardManager.getInstance().bind(activity, channel, source, News.ItemType.SMALL_IMG, contentId);
    }

    public boolean isShowing() {
        return shown;
    }

    public boolean isReadyToReward() {
        return CountDownRewardManager.getInstance().isRewardReady();
    }

    /**
     * Requests the reward only when the view is showing, the activity is alive, no request is
     * pending and the manager reports the reward ready.
     */
    public void claimReward() {
        if (!isShowing()) {
            return;
        }
        // isFinishing/isDestroyed are checked only on API 17+, because isDestroyed exists only
        // from that level; older devices get just the null check.
        if (null == activity
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }

        // A second tap during an ongoing request only shows a toast, so receiveReward is not
        // called twice.
        if (rewardPending) {
            ToastUtils.show(activity, R.string.countdown_rewarding_toast, Toast.LENGTH_SHORT);
            return;
        }
        if (!CountDownRewardManager.getInstance().isRewardReady()) {
            return;
        }
        CountDownRewardManager.getInstance().receiveReward();
    }

    /**
     * The manager is paused only while the reward is not ready yet; once the reward is ready, it
     * is left as it is.
     */
    public void onPause() {
        resumed = false;
        if (!CountDownRewardManager.getInstance().isRewardReady()) {
            CountDownRewardManager.getInstance().pause();
        }
    }

    /**
     * Callbacks may have been skipped while paused, so the pending flag is re-synced from the
     * manager. If the reward is neither ready nor being given out, the flag keeps its old value.
     */
    public void onResume() {
        resumed = true;
        if (shown) {
            if (CountDownRewardManager.getInstance().isRewardReady()) {
                rewardPending = false;
            } else if (CountDownRewardManager.getInstance().isRewarding()) {
                rewardPending = true;
            }
            CountDownRewardManager.getInstance().resume();
        }
    }

    /**
     * Re-displays the reward view when the activity comes back to the foreground after it had been
     * shown.
     */
    public void onStart() {
        resumed = true;
        if (shown) {
            CountDownRewardManager.getInstance().showRewardView();
        }
    }

    /**
     * Unbinds the activity passed in, which may differ from the field. After this, show() can run
     * its full path again.
     */
    public void release(Activity act) {
        CountDownRewardManager.getInstance().removeListener(this);
        CountDownRewardManager.getInstance().unbind(act);
        shown = false;
    }

    /**
     * canShow is set before any check, so a later onRewardTimerReady can retry a call that was
     * blocked, for example because the manager was disabled.
     */
    public void show() {
        canShow = true;
        if (isShowing()) {
            return;
        }

        if (null == activity
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }

        if (!CountDownRewardManager.getInstance().isEnabled()) {
            return;
        }

        // The defaults put the 72 dp view at the right edge, above the status bar, bottom bar and
        // a 29 dp margin counted off the usable height.
        int maxX = 0;

        int[] size = DisplayUtils.getDeviceSize(activity);
        maxX = size[0];
        int deviceHeight = size[1];

        int navigationHeight = 0;
        if (hasNavigationBar(activity)) {
            int navigationId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            navigationHeight = activity.getResources().getDimensionPixelSize(navigationId);
        }
        int maxY = deviceHeight - navigationHeight;
        int countDownRewardSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, activity.getResources().getDisplayMetrics());
        int heightOffset = DisplayUtils.getStatusBarHeight(activity) + activity.getResources().getDimensionPixelSize(R.dimen.bottombar_height);
        int bottomOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, activity.getResources().getDisplayMetrics());
        // Example at density 3 on a 1080x2340 screen with a 130 px nav bar, a 72 px status bar and
        // a 150 px bottom bar: size 216, bottom offset 87, maxY = 2340-130-72-150-87 = 1901. That
        // gives a default x of 864 and y of 1685.
        maxY = maxY - heightOffset - bottomOffset;

        shown = true;
        // A position saved in preferences overrides the computed defaults; the computed values are
        // used only when nothing is stored.
        CountDownRewardManager.getInstance().windowX = BasePrefs.getInt("key.countdown_rewrd_window.x", maxX - countDownRewardSize);
        CountDownRewardManager.getInstance().windowY = BasePrefs.getInt("key.countdown_rewrd_window.y", maxY - countDownRewardSize);

        // Sync the pending flag with the manager's state before the view is displayed, as onResume
        // does.
        if (CountDownRewardManager.getInstance().isRewardReady()) {
            rewardPending = false;
        } else if (CountDownRewardManager.getInstance().isRewarding()) {
            rewardPending = true;
        }
        CountDownRewardManager.getInstance().showRewardView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 888: request code of the login page started for the reward
        if (requestCode != 888) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (!CountDownRewardManager.getInstance().isRewardReady()) {
            return;
        }

        // The flag is set before the request. Android delivers onActivityResult before onResume,
        // so the reply callback must get past the "!resumed && !rewardPending" guard while resumed
        // is still false.
        rewardPending = true;
        CountDownRewardManager.getInstance().receiveReward();
    }

    public void updateProgress(long contentId) {
        CountDownRewardManager.getInstance().updateProgress(contentId);
    }

    /**
     * Handled only while resumed. A completion counter is kept in preferences, and the guide toast
     * appears only on the first completion: a stored count of 0 shows it and stores 1, while a
     * count of 1 or more shows nothing.
     */
    @Override
    public void onRewardCompleted(Boolean result, CountDownReward.Bonus bonus) {
        if (!resumed) {
            return;
        }

        rewardPending = false;
        int finishCount = BasePrefs.getInt("key.countdown_reward_finish_count", 0);
        if (finishCount < 1) {
            ToastUtils.show(activity, R.string.countdown_guide_toast, Toast.LENGTH_SHORT);
        }

        BasePrefs.putInt("key.countdown_reward_finish_count", finishCount + 1);
    }

    @Override
    public void onRewardReceiveFailed(Boolean result, CountDownReward.Bonus bonus, int errorCode, String msg, String url) {

        // Handled only while the view is showing, and only when the activity is resumed or a
        // request of this controller is pending.
        if (!isShowing()) {
            return;
        }

        if (!resumed && !rewardPending) {
            return;
        }

        rewardPending = false;
        // A TRUE result ends handling here; a null or false result goes on to the login check.
        if (Boolean.TRUE == result) {
            return;
        }
        // 1102: the reward asks for a login
        if (errorCode == 1102) {
            // With a url, the dialog is shown first and login starts only on its confirm button.
            // Without a url, login starts at once.
            if (!TextUtils.isEmpty(url)) {
                LoginRewardDialog dialog = new LoginRewardDialog(this.activity);
                dialog.setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 1: the confirm button of the dialog
                        if (which == 1) {
                            // Only hosts that implement ActivityResultHost can route the login
                            // result back to onActivityResult. Other activities do not start the
                            // login.
                            if (activity instanceof ActivityResultHost) {
                                Intent intent = LoginActivity.createIntent(activity, null, LoginActivity.Source.READREWARD.paramValue);
                                ((ActivityResultHost) activity).startActivityForResult(intent, 888, CountDownRewardController.this);
                            }
                        }
                    }
                });
                dialog.show(url, msg);

            } else {
                if (activity instanceof ActivityResultHost) {
                    Intent intent = LoginActivity.createIntent(activity, null, LoginActivity.Source.READREWARD.paramValue);
                    ((ActivityResultHost) activity).startActivityForResult(intent, 888, CountDownRewardController.this);
                }
            }
        }
    }
    @Override
    public void onRewardRequested() {
        // Marks a request as in flight, so claimReward blocks repeats and the reply callbacks are
        // accepted even when the activity is paused.
        rewardPending = true;
    }

    @Override
    public void onRewardReceived(Boolean result, CountDownReward reward) {
        // Same guards as onRewardReceiveFailed: the view must be showing, and the activity must be
        // resumed or a request pending.
        if (!isShowing()) {
            return;
        }

        if (!resumed && !rewardPending) {
            return;
        }
        // Only a non-null true result counts as success; both bonus branches only clear the
        // pending flag.
        if (null != result && result) {
            float newBonus = 0;
            if (null != reward && null != reward.getBonus()) {
                newBonus = reward.getBonus().getValue();
            }
            if (newBonus > 0) {
                rewardPending = false;
            } else {
                rewardPending = false;
            }
        } else {
            rewardPending = false;

            // On failure, the bonus url chooses the next step. A network url opens a popup web
            // view that works offline and uses the cache. A url with the local novel_reward prefix
            // shows a toast. A url that URLUtil does not accept as valid is opened as a local
            // link. Other valid urls are ignored.
            String jumpUrl = null;
            if (null != reward && null != reward.getBonus()) {
                jumpUrl = reward.getBonus().getUrl();
            }
            if (URLUtil.isNetworkUrl(jumpUrl)) {
                PopupWebViewEvent popupEvent = new PopupWebViewEvent();
                popupEvent.setOffline(true);
                popupEvent.setUseCache(true);
                popupEvent.setUrl(jumpUrl);
                NewsApplication.getInstance().mPopupWebManager.show(popupEvent);
            } else if (jumpUrl != null && jumpUrl.startsWith("xblocal://novel_reward?")) {
                showRewardToast(jumpUrl);
            } else if (!URLUtil.isValidUrl(jumpUrl)) {
                Navigator.openLocalLink(activity, null, jumpUrl, false);
            }
        }
    }
    @Override
    public void onRewardTimerReady() {
        // Retries display only while resumed, and only when show() was requested earlier but the
        // view is not yet showing.
        if (!resumed) {
            return;
        }
        if (canShow && !isShowing()) {
            show();
        }
    }

    @Override
    public void onReadProgressChanged(long progress, long maxProgressCount) {
        if (!resumed) {
            return;
        }
    }

    public final void showRewardToast(String bonusUrl) {
        String text = Uri.parse(bonusUrl).getQueryParameter("reward_text");

        Toast toast = new Toast(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.receive_rewarded_toast, null);
        ((TextView) view.findViewById(R.id.tv_toast)).setText(text);
        // A custom view inflated from the reward toast layout, centered on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
