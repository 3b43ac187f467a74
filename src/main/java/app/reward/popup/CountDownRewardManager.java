/*
 * One lazily created instance holds the bound activity, the content being read, the seconds
 * counted, and the counting and rewarding flags. A Runnable on the main looper adds one second per
 * tick, reports progress and refreshes the reward view, reposting itself until REWARD_SECONDS is
 * reached. The usual order is bind, then showRewardView, which starts counting, then pause and
 * resume with the screen, receiveReward once ready, and unbind when the screen goes. A successful
 * claim resets progress to zero and restarts the count if counting is still on.
 */
package app.reward.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import app.client.core.net.http.Callback;
import app.net.api.TaskApi;
import app.news.core.util.DisplayUtils;
import app.prefs.BasePrefs;
import app.user.api.net.ErrorCallback;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mytopnews.app.R;
import com.xb.topnews.net.api.StatisticsAPI;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.CountDownReward;
import com.xb.topnews.net.bean.News;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading-reward engine that every screen's CountDownRewardController shares. It counts the
 * seconds read on the bound activity while resumed; after REWARD_SECONDS the reward is ready, and
 * a tap on the floating reward view claims it. The listeners hear of every step.
 */
public class CountDownRewardManager {
    public interface Listener {
        /**
         * After a received reward, with its bonus.
         */
        void onRewardCompleted(Boolean result, CountDownReward.Bonus bonus);

        /**
         * A failed claim (result false) with the server's code, message and url; code 1102 asks
         * for a login.
         */
        void onRewardReceiveFailed(Boolean result, CountDownReward.Bonus bonus, int errorCode, String msg, String url);

        /**
         * Called when a claim is sent, before any reply.
         */
        void onRewardRequested();

        /**
         * result false: the reward was claimed by a tap, so its bonus is shown.
         */
        void onRewardReceived(Boolean result, CountDownReward reward);

        /**
         * A new countdown starts.
         */
        void onRewardTimerReady();

        /**
         * Called on each tick with the seconds so far and REWARD_SECONDS as the maximum.
         */
        void onReadProgressChanged(long progress, long maxProgressCount);
    }

    /**
     * Seconds of reading that earn one reward.
     */
    public static final int REWARD_SECONDS = 30;

    /**
     * Created on first use with no lock; the handler's ticks also run on the main thread.
     */
    private static CountDownRewardManager instance;

    /**
     * Where the floating view shows: the controller sets the saved position, a drag saves it again.
     */
    public int windowX, windowY;

    /**
     * Kept in adding order. A listener added twice is called twice, and removeListener drops only
     * the first copy.
     */
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so ticks and the view updates they make run on the UI thread
     * whichever thread calls resume.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With REWARD_SECONDS at 30, the reward becomes ready on the thirtieth tick, about 30
            // seconds after resume.
            progress++;
            for (Listener listener : listeners()) {
                listener.onReadProgressChanged(progress, REWARD_SECONDS);
            }
            updateRewardView();
            // The tick stops reposting once the reward is ready. Ticking never takes progress past
            // REWARD_SECONDS, and only a successful claim resets it.
            if (!isRewardReady()) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private Activity activity;
    private Channel channel;
    private StatisticsAPI.ReadSource source;
    private News.ItemType itemType;
    /**
     * Sent with the claim; bind sets this with channel, source and itemType, and updateProgress
     * changes only this.
     */
    private long contentId;
    /**
     * Kept across bind and unbind, so a newly bound screen continues the count.
     */
    private int progress;
    /**
     * counting records whether the screen wants ticks and survives a claim; rewarding turns away a
     * second claim while one is in flight.
     */
    private boolean counting, rewarding;
    /**
     * Created by showRewardView and cleared by unbind.
     */
    FloatingView floatingView;
    TextView rewardView;

    public static CountDownRewardManager getInstance() {
        if (instance == null) {
            instance = new CountDownRewardManager();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * The newest screen counts; the one bound before it loses its reward view.
     */
    public void bind(Activity activity, Channel channel, StatisticsAPI.ReadSource source, News.ItemType itemType, long contentId) {
        // Unbinds the previous activity first, which pauses counting, so the new screen must call
        // resume or showRewardView to count again. Binding the same activity again also unbinds it
        // first.
        unbind(this.activity);
        this.activity = activity;
        this.channel = channel;
        this.source = source;
        this.itemType = itemType;
        this.contentId = contentId;
    }

    /**
     * Only the bound activity unbinds: counting stops and its reward view goes.
     */
    public void unbind(Activity activity) {
        // An unbind from a stale screen, after another has bound, leaves the current binding
        // untouched.
        if (activity == null || activity != this.activity) {
            return;
        }
        pause();
        if (floatingView != null) {
            floatingView.dismiss();
            floatingView = null;
        }
        this.activity = null;
    }

    public boolean isEnabled() {
        // True while an activity is bound, whether or not ticks are running.
        return activity != null;
    }

    /**
     * Seconds read towards the next reward.
     */
    public int getProgress() {
        return progress;
    }

    public boolean isRewardReady() {
        return progress >= REWARD_SECONDS;
    }

    public boolean isRewarding() {
        return rewarding;
    }

    public void pause() {
        counting = false;
        // Removing the callback cancels the pending tick, so no further second is counted after
        // pause.
        handler.removeCallbacks(tick);
    }

    public void resume() {
        // pause first removes any pending tick, so calling resume twice never runs two tick chains
        // at once.
        pause();
        counting = true;
        // counting is set even when nothing is posted, so after a claim resets progress, onSuccess
        // resumes ticking.
        if (activity != null && !isRewardReady()) {
            handler.postDelayed(tick, 1000);
        }
    }

    /**
     * Moves the count on to other content of the same screen.
     */
    public void updateProgress(long contentId) {
        this.contentId = contentId;
    }

    /**
     * Shows the floating view on the bound activity at (windowX, windowY), the seconds left in it,
     * and counts on. A tap claims through the screen's controller.
     */
    public void showRewardView() {
        // There is nothing to attach the view to without a bound activity.
        if (activity == null) {
            return;
        }
        // Built once per binding; later calls only refresh the text and resume.
        if (floatingView == null) {
            // A 72dp square, for example 198px at density 2.75.
            int size = DisplayUtils.dp2px(activity, 72);
            rewardView = new TextView(activity);
            rewardView.setGravity(Gravity.CENTER);
            rewardView.setTextColor(Color.WHITE);
            rewardView.setBackgroundResource(R.color.accent);
            floatingView = new FloatingView();
            floatingView.init(activity);
            floatingView.setListener(new FloatingView.Listener() {
                @Override
                public void onClicked() {
                    for (Listener listener : listeners()) {
                        // activity here is the manager's field at the moment of the tap, so only
                        // controllers of the currently bound screen claim.
                        if (listener instanceof CountDownRewardController && ((CountDownRewardController) listener).activity == activity) {
                            ((CountDownRewardController) listener).claimReward();
                        }
                    }
                }

                @Override
                public void onMove(int newX, int newY) {
                    windowX = newX;
                    windowY = newY;
                    // Saved so a later screen can restore the position; the fields change at once
                    // and the preferences through apply.
                    BasePrefs.putInt("key.countdown_rewrd_window.x", newX);
                    BasePrefs.putInt("key.countdown_rewrd_window.y", newY);
                }
            });
            // Shown at the last position held in windowX and windowY.
            floatingView.show(rewardView, windowX, windowY, size, size);
        }
        // Sets the text before counting resumes, for example 30s at progress 0, or the claim label
        // once ready.
        updateRewardView();
        resume();
    }

    /**
     * Claims the reward for the bound content, with the seconds read and ReadProgressTracker's
     * figures; one claim at a time. A failed claim leaves the reward ready.
     */
    public void receiveReward() {
        // A tap while a claim is pending does nothing.
        if (rewarding) {
            return;
        }
        // Set before notifying and sending, so a listener that claims again from onRewardRequested
        // is turned away.
        rewarding = true;
        for (Listener listener : listeners()) {
            listener.onRewardRequested();
        }
        ReadProgressTracker tracker = ReadProgressTracker.getInstance();
        // Sends progress as it stands, which is at most REWARD_SECONDS, together with the
        // tracker's figures for this contentId.
        TaskApi.claimReadingReward(channel, source, contentId, itemType, null, null, null, progress,
                tracker.getReadProgress(contentId), tracker.getVideoDuration(contentId),
                tracker.getReadCompletedCount(), new ClaimCallback());
    }

    /**
     * Both failure methods end in onErrorWithBody, which clears rewarding.
     */
    private class ClaimCallback implements Callback<CountDownReward>, ErrorCallback<CountDownReward> {
        @Override
        public void onSuccess(CountDownReward reward) {
            rewarding = false;
            // Restarts the count for the next reward, and ReadProgressTracker's completed-read
            // count restarts with it.
            progress = 0;
            ReadProgressTracker.getInstance().resetReadCompletedCount();
            // Each listener hears received, completed and timer-ready in that order before the
            // next listener is called.
            for (Listener listener : listeners()) {
                listener.onRewardReceived(false, reward);
                listener.onRewardCompleted(true, reward.getBonus());
                listener.onRewardTimerReady();
            }
            updateRewardView();
            // Restarts ticking only if the screen has not paused since; a paused screen picks up
            // the count at its next resume.
            if (counting) {
                resume();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Passes an empty JSON object, so the shared path finds no url and reports null.
            onErrorWithBody(code, msg, "{}");
        }

        /**
         * The failure reply may carry a url, e.g. the login screen's link for code 1102.
         */
        @Override
        public void onErrorWithBody(int code, String msg, String body) {
            // body must parse as a JSON object; a missing url key gives null.
            JsonElement url = JsonParser.parseString(body).getAsJsonObject().get("url");
            rewarding = false;
            for (Listener listener : listeners()) {
                listener.onRewardReceiveFailed(false, null, code, msg, url == null ? null : url.getAsString());
            }
        }
    }

    private List<Listener> listeners() {
        // Returns a copy, so a listener may add or remove listeners while being notified without a
        // ConcurrentModificationException.
        return new ArrayList<>(listeners);
    }

    private void updateRewardView() {
        if (rewardView != null) {
            // Example: at progress 12 the text is 30 - 12 = 18 followed by s, giving 18s.
            rewardView.setText(isRewardReady() ? rewardView.getContext().getString(R.string.countdown_reward_claim)
                    : (REWARD_SECONDS - progress) + "s");
        }
    }
}
