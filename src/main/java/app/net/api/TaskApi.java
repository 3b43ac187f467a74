/*
 * Sends reward task requests to the task hosts: reading rewards and progress, the login reward,
 * check-in query and claim, and the treasure query and claim. Each method fills a RequestBuilder,
 * runs it through RequestExecutor.execute with a codec for the "data" key, and returns the
 * HttpCall. The reading-reward and treasure-claim calls also read, at call time, whether the
 * AppConfig2 singleton reports a cached rewarded video.
 */
package app.net.api;

import app.user.AppConfig2;
import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.http.request.core.call.HttpCall;

import com.google.gson.JsonElement;
import com.xb.topnews.net.api.StatisticsAPI;
import com.xb.topnews.net.bean.Channel;
import com.xb.topnews.net.bean.CountDownReward;
import com.xb.topnews.net.bean.CumulativeRewardBean;
import com.xb.topnews.net.bean.CumulativeRewardBonus;
import com.xb.topnews.net.bean.HomeTopGiftBean;
import com.xb.topnews.net.bean.News;
import com.xb.topnews.net.bean.ReceiveBonusBean;
import com.xb.topnews.net.bean.SignQueryBean;

/**
 * 任务接口
 */
public class TaskApi {
    /**
     * Reports a finished reading or viewing session. The reference arguments (channel, source,
     * bonuses, item type, auto-receive) are sent only when non-null. autoReceive is a boxed
     * Boolean so that null can mean "leave it out". The primitive counters are always sent, even
     * when zero.
     */
    public static HttpCall claimReadingReward(final Channel cat, final StatisticsAPI.ReadSource readSource, final long contentId, final News.ItemType itemType, final JsonElement nextBonus, final JsonElement bonus, final Boolean autoReceive, final int readSeconds, final float readProgress, final int videoDuration, final int readCompletedCount, final Callback<CountDownReward> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://task.service.example/v1/tasks/reading/reward");
        // The channel is sent by its integer id from getIntCid.
        if (cat != null) requestBuilder.put("cat_id", cat.getIntCid());
        if (readSource != null) requestBuilder.put("read_src", readSource.paramValue);
        requestBuilder.put("content_id", contentId);
        if (nextBonus != null) requestBuilder.put("next_bonus", nextBonus);
        if (bonus != null) requestBuilder.put("bonus", bonus);
        if (itemType != null) requestBuilder.put("item_type", itemType.value);
        // An explicit false is still sent. Only null omits the key.
        if (autoReceive != null) requestBuilder.put("auto_receive", autoReceive);
        requestBuilder.put("read_seconds", readSeconds);
        requestBuilder.put("read_progress", readProgress);
        requestBuilder.put("video_duration", videoDuration);
        requestBuilder.put("read_completed_count", readCompletedCount);
        // Read from the AppConfig2 singleton on each call, so the value reflects the cache state
        // at send time.
        requestBuilder.put("has_rewarded_video_cache", AppConfig2.getInstance().hasRewardedVideoCache());
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(CountDownReward.class, new String[]{"data"}), callback);
    }

    public static HttpCall queryReadingProgress(final long contentId, final Callback<CumulativeRewardBean> callback) {
        // Asks about progress for one article, while the next method claims the progress reward
        // with no arguments.
        RequestBuilder requestBuilder = new RequestBuilder("https://task.service.example/v1/tasks/reading/progress/query");
        requestBuilder.put("content_id", contentId);
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(CumulativeRewardBean.class, new String[]{"data"}), callback);
    }

    public static HttpCall getReadingProgressReward(final Callback<CumulativeRewardBonus> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://task.service.example/v1/tasks/reading/progress/reward");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(CumulativeRewardBonus.class, new String[]{"data"}), callback);
    }

    public static HttpCall getLoginReward(final Callback<ReceiveBonusBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://task.service.example/v1/tasks/login/reward");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(ReceiveBonusBean.class, new String[]{"data"}), callback);
    }

    public static HttpCall getCheckinReward(final Callback<SignQueryBean> callback) {
        // The two check-in calls use the api-task host rather than the task host, and both decode
        // into SignQueryBean.
        RequestBuilder requestBuilder = new RequestBuilder("https://api-task.service.example/v1/tasks/checkin/reward");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(SignQueryBean.class, new String[]{"data"}), callback);
    }

    public static HttpCall queryCheckin(final Callback<SignQueryBean> callback) {
        RequestBuilder requestBuilder = new RequestBuilder("https://api-task.service.example/v1/tasks/checkin/query");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(SignQueryBean.class, new String[]{"data"}), callback);
    }

    public static HttpCall queryTreasure(final Callback<HomeTopGiftBean> callback) {
        // The query takes no arguments. claimTreasure below returns the same HomeTopGiftBean type.
        RequestBuilder requestBuilder = new RequestBuilder("https://task.service.example/v1/tasks/treasure/query");
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(HomeTopGiftBean.class, new String[]{"data"}), callback);
    }

    /**
     * The callback comes first here, unlike the other methods. The finished-task data bean is
     * turned into a JSON tree by the shared Gson instance and sent together with the
     * rewarded-video cache flag.
     */
    public static HttpCall claimTreasure(final Callback<HomeTopGiftBean> callback, HomeTopGiftBean.FinishedBean.DataBean data) {
        RequestBuilder requestBuilder = new RequestBuilder("https://task.service.example/v1/tasks/treasure/reward");
        requestBuilder.put("has_rewarded_video_cache", AppConfig2.getInstance().hasRewardedVideoCache());
        requestBuilder.put("data", JsonCodec.GSON.toJsonTree(data));
        return RequestExecutor.execute(requestBuilder.buildUrl(), requestBuilder.buildBody().toString(), new JsonCodec<>(HomeTopGiftBean.class, new String[]{"data"}), callback);
    }
}
