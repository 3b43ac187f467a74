/*
 * Coordinates one server-chosen home popup at a time for the tab activity. requestFirstPopup sends
 * a query when the activity appears, when the tab switches or when a popup closes, and stores the
 * FirstPopupBean it gets back. scheduleShow then shows it at once or after a delay, but only on
 * one of its task locations. showPopup picks the popup class by task name, and dismissing any
 * popup sends a close stat, clears state and queries for the next one. Nothing is synchronized,
 * and the Handler binds to the looper of the thread that first calls getInstance.
 */
package app.task.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import app.http.request.core.call.HttpCall;
import core.news.stats.event.StatEventDispatcher;

import app.net.api.TaskApi;
import app.net.api.PopupApi;

import com.mytopnews.app.R;
import com.xb.topnews.net.bean.FirstPopupBean;
import com.xb.topnews.net.bean.SignQueryBean;
import com.xb.topnews.statsevent.FirstPopCloseStat;
import com.xb.topnews.views.MainTabActivity;

import java.lang.ref.WeakReference;

import app.client.core.net.http.Callback;
import app.client.core.popup.model.PopupAction;
import app.popup.FirstDisciplePopup;
import app.popup.InvitationPopup;
import app.popup.PopupType;
import app.popup.SignInPopup;
import app.popup.SmallWithdrawalPopup;
import app.popup.WebPopup;

/**
 * 管理各个首页弹窗
 */
public class FirstPopupManager {

    public static final String TAG = "o";
    /**
     * Created lazily by getInstance, with no locking.
     */
    public static FirstPopupManager instance;

    public static FirstPopupManager getInstance() {
        return instance == null ? (instance = new FirstPopupManager()) : instance;
    }

    /**
     * Held weakly so the manager does not keep the activity alive; the code checks get() for null
     * before each use.
     */
    public WeakReference<Activity> activityRef;
    /**
     * The popup now on screen. Null means none, and scheduleShow and showPopup only show a new
     * popup while it is null.
     */
    public PopupType activePopup;
    /**
     * The loaded config, which may not be shown yet; while it is set, requestFirstPopup sends no
     * new query.
     */
    public FirstPopupBean firstPopup;
    public String sourceLocation;
    /**
     * Non-null while a popup query is in flight, so overlapping triggers send one request; both
     * callbacks clear it.
     */
    public HttpCall pendingRequest;

    /**
     * Only activityRef is cleared here. Whether activePopup and firstPopup are reset depends on
     * the dismiss reaching dismissListener.
     */
    public void clearActivity() {
        if (activePopup != null) {
            activePopup.dismiss();
        }
        activityRef = null;
    }

    public void cancelDelayed() {
        handler.removeCallbacks(showRunnable);
    }

    /**
     * Every popup this class shows is given this listener, so each close runs the same steps.
     */
    public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            StatEventDispatcher.dispatch(
                    new FirstPopCloseStat(firstPopup == null ? "" : firstPopup.getTaskName(), getCurrentTabIdentifier()));
            resetPopup();
            // With firstPopup now null, the CLOSE query passes the first guard in
            // requestFirstPopup; it is skipped only if another query is still pending.
            requestFirstPopup(PopupAction.CLOSE, getCurrentTabIdentifier());
        }
    };

    /**
     * With a stored config, this only reschedules it, and only when nothing is showing; otherwise
     * it queries with APPEAR.
     */
    public void onActivityAppear(Activity activity, String tabIdentifier) {
        activityRef = new WeakReference<>(activity);
        if (firstPopup != null) {
            if (activePopup == null) {
                scheduleShow(tabIdentifier);
            }
            return;
        }
        requestFirstPopup(PopupAction.APPEAR, tabIdentifier);
    }

    /**
     * Created together with the manager, so delayed shows run on that thread's looper.
     */
    public Handler handler = new Handler();
    public Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showPopup();
        }
    };

    /**
     * Follows the same rule as onActivityAppear, but the query is tagged SWITCH.
     */
    public void onTabSwitched(String tabIdentifier) {
        if (firstPopup != null) {
            if (activePopup == null) {
                scheduleShow(tabIdentifier);
            }
            return;
        }
        requestFirstPopup(PopupAction.SWITCH, tabIdentifier);
    }

    /**
     * Precondition: firstPopup is non-null. An empty argument falls back to the activity's current
     * tab. A bean with no task locations matches any tab; otherwise the tab must equal one entry,
     * e.g. locations {"a","b"} with tab "b" gives true and with tab "c" gives false.
     */
    public boolean isInTaskLocation(String currentTabIdentifier) {
        if (TextUtils.isEmpty(currentTabIdentifier)) {
            currentTabIdentifier = getCurrentTabIdentifier();
        }
        if (firstPopup.getTaskLocations() != null && firstPopup.getTaskLocations().length > 0) {
            for (String location : firstPopup.getTaskLocations()) {
                if (location.equals(currentTabIdentifier)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Casts the activity to MainTabActivity, so onActivityAppear must receive one. Returns "" when
     * the activity is gone or no tab is current.
     */
    public String getCurrentTabIdentifier() {
        if (activityRef != null && activityRef.get() != null) {
            if (((MainTabActivity) activityRef.get()).getCurrentTab() != null) {
                return ((MainTabActivity) activityRef.get()).getCurrentTab().getIdentifier();
            }
        }
        return "";
    }

    /**
     * Shows a toast with the check-in reward, then refreshes a sign-in popup if one is showing. A
     * toast needs a task list of exactly 30 entries and a positive streak.
     */
    public void fetchSignInfo() {
        TaskApi.getCheckinReward(new Callback<SignQueryBean>() {
            @Override
            public void onSuccess(SignQueryBean signQueryBean) {
                if (activityRef != null && activityRef.get() != null && signQueryBean != null) {
                    if (signQueryBean.getTaskList().length == 30 && signQueryBean.getContinueCheckinDay() > 0) {
                        if (signQueryBean.getContinueCheckinDay() < 30) {
                            // The task list is indexed by streak day minus one. With a streak of
                            // 5, today's coin comes from entry 4 and the next from entry 5; a
                            // streak below 30 ensures that next entry exists.
                            int signCoin = signQueryBean.getTaskList()[signQueryBean.getContinueCheckinDay() - 1].getCoin();
                            int nextSignCoin = signQueryBean.getTaskList()[signQueryBean.getContinueCheckinDay()].getCoin();
                            Toast
                                    .makeText(activityRef.get(),
                                            activityRef.get().getResources().getString(R.string.signin_reward_tip, signCoin, nextSignCoin),
                                            Toast.LENGTH_LONG).show();
                        } else if (signQueryBean.getContinueCheckinDay() == 30) {
                            // On day 30 there is no next entry, so only today's coin, from entry
                            // 29, goes into the toast.
                            int signCoin = signQueryBean.getTaskList()[signQueryBean.getContinueCheckinDay() - 1].getCoin();
                            Toast
                                    .makeText(activityRef.get(),
                                            activityRef.get().getResources().getString(R.string.signin_reward_tip2, signCoin),
                                            Toast.LENGTH_LONG).show();
                        }
                    }

                    // Updates a sign-in popup in place while it is showing.
                    if (activePopup != null && activePopup instanceof SignInPopup) {
                        ((SignInPopup) activePopup).bindSignInfo(signQueryBean);
                    }
                }


            }

            @Override
            public void onFailure(int code, String msg) {
                if (activityRef != null && activityRef.get() != null) {
                    Toast.makeText(activityRef.get(), msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Precondition: firstPopup is non-null. A positive focus is a delay in seconds: focus 3 posts
     * showPopup after 3000 ms, replacing any earlier post, and zero or less shows at once. Off the
     * task locations, a pending post is cancelled but firstPopup stays set, so a later appear or
     * tab switch can still show it.
     */
    public final void scheduleShow(String tabIdentifier) {
        if (isInTaskLocation(tabIdentifier)) {
            if (firstPopup.getFocus() > 0) {
                handler.removeCallbacks(showRunnable);
                handler.postDelayed(showRunnable, firstPopup.getFocus() * 1000);
            } else {
                showPopup();
            }
        } else {
            handler.removeCallbacks(showRunnable);
        }
    }

    /**
     * The sign-in popup needs check-in data first, so activePopup is only set once the query
     * succeeds. The location is checked again because the tab may have changed while waiting, and
     * a reply that comes while a popup shows is dropped. On failure nothing is shown and
     * firstPopup stays set.
     */
    public final void showSignInPopup() {
        TaskApi.queryCheckin(new Callback<SignQueryBean>() {
            @Override
            public void onSuccess(SignQueryBean data) {
                if (activityRef != null && activityRef.get() != null) {
                    if (isInTaskLocation(null) && activePopup == null) {
                        activePopup = new SignInPopup(firstPopup, data);
                        activePopup.show(activityRef.get(), dismissListener);
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Leaves the manager ready for a new query: firstPopup and activePopup both end up null.
     */
    public void resetPopup() {
        firstPopup = null;
        if (activePopup != null) {
            activePopup.dismiss();
        }
        activePopup = null;
    }

    /**
     * Skips the query while a config is stored or another query is pending. A reply is dropped
     * when the activity is gone or the task name is empty.
     */
    public void requestFirstPopup(PopupAction action, String currentTabIdentifier) {
        if (firstPopup != null) {
            return;
        }
        if (pendingRequest != null) {
            return;
        }
        // The call handle is kept so the guard above sees it until a callback clears it.
        pendingRequest = PopupApi.getPopupQuery(currentTabIdentifier, action, sourceLocation, new Callback<FirstPopupBean>() {
            @Override
            public void onSuccess(FirstPopupBean firstPopup) {
                // Cleared first, so even a dropped reply lets the next trigger query again.
                pendingRequest = null;
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                if (TextUtils.isEmpty(firstPopup.getTaskName())) {
                    return;
                }
                onFirstPopupLoaded(firstPopup);
            }

            @Override
            public void onFailure(int code, String msg) {
                pendingRequest = null;
            }
        });
    }

    public void setSourceLocation(String sourceLocation) {
        this.sourceLocation = sourceLocation;
    }

    /**
     * A bean is ignored if one is already stored, so the first loaded config wins.
     * scheduleShow(null) falls back to the activity's current tab.
     */
    public void onFirstPopupLoaded(FirstPopupBean firstPopup) {
        if (this.firstPopup == null) {
            this.firstPopup = firstPopup;
            scheduleShow(null);
        }
    }

    /**
     * Each early exit clears firstPopup, so a config that cannot be shown is discarded rather than
     * retried, and requestFirstPopup can query again.
     */
    public final void showPopup() {
        if (activityRef == null || activityRef.get() == null) {
            firstPopup = null;
            return;
        }
        if (firstPopup == null || TextUtils.isEmpty(firstPopup.getTaskName())) {
            firstPopup = null;
            return;
        }
        if (activePopup != null) {
            firstPopup = null;
            return;
        }
        // Task names are compared with the PopupType.PopupName values. Sign-in defers to
        // showSignInPopup, and names starting with "webview" use WebPopup. Any other name shows
        // nothing and leaves firstPopup set.
        if (PopupType.PopupName.FIRST_DISCIPLE.value.equals(firstPopup.getTaskName())) {
            activePopup = new FirstDisciplePopup(firstPopup);
            activePopup.show(activityRef.get(), dismissListener);
        } else if (PopupType.PopupName.INVITATION_PAGE.value.equals(firstPopup.getTaskName())) {
            activePopup = new InvitationPopup(firstPopup);
            activePopup.show(activityRef.get(), dismissListener);
        } else if (PopupType.PopupName.SIGN_IN.value.equals(firstPopup.getTaskName())) {
            showSignInPopup();
        } else if (PopupType.PopupName.SMALL_WITHDRAWAL.value.equals(firstPopup.getTaskName())) {
            activePopup = new SmallWithdrawalPopup(firstPopup);
            activePopup.show(activityRef.get(), dismissListener);
        } else if (firstPopup.getTaskName().startsWith("webview")) {
            activePopup = new WebPopup(firstPopup);
            activePopup.show(activityRef.get(), dismissListener);
        }
    }
}
