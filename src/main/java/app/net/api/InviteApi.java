/*
 * Builds HTTP calls for invite-code lookup, reward amounts, share reports and placement callbacks.
 * Each method fills a RequestBuilder with a URL and parameters, serializes the builder's parameter
 * object to a JSON string, and passes the URL, that string, a response decoder and the caller's
 * callback to RequestExecutor. It then returns the resulting HttpCall. reportShare only maps a
 * SharePage constant to its wire string and delegates to reportSharePage, so both send the same
 * request.
 */
package app.net.api;

import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.JsonDataParser;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.http.request.core.call.HttpCall;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.xb.topnews.analytics.event.AnalyticsRecruitPoster;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.topnews.net.bean.InviteCodeInfo;

public class InviteApi {

    private static final String API_URL_GET_INVITE_CODE = "https://sv-api-lottery.feedapp.example" + "/invite_code/get_invite_code";

    /**
     * Adds no parameters of its own, and unlike getRewardAmount it passes no field path to the
     * codec.
     */
    public static HttpCall getInviteCode(Callback<InviteCodeInfo> callback) {
        final RequestBuilder requestBuilder = new RequestBuilder(API_URL_GET_INVITE_CODE);
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(InviteCodeInfo.class), callback);
    }

    /**
     * url is the request URL itself. The amount is read from the nested path data.rewarded_xu
     * and decoded as a Float.
     */
    public static HttpCall getRewardAmount(String url, Callback<Float> callback) {
        final RequestBuilder requestBuilder = new RequestBuilder(url);
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(Float.class, new String[]{"data", "rewarded_xu"}), callback);
    }

    private static final String API_URL_REPORT_SHARE = "https://sv-api-lottery.feedapp.example" + "/share_agent/share_report";
    /**
     * sharePage must be non-null because its paramValue is read directly, so a null throws
     * NullPointerException before any request is built.
     */
    public static HttpCall reportShare(SharePage sharePage
            , AnalyticsRecruitPoster.PosterShareWay channel
            , Callback<EmptyResult> callback) {

        return reportSharePage(sharePage.paramValue,channel,callback);
    }

    public static HttpCall reportSharePage(String sharePage
            , AnalyticsRecruitPoster.PosterShareWay channel
            , Callback<EmptyResult> callback) {
        RequestBuilder requestBuilder = new RequestBuilder(API_URL_REPORT_SHARE);
        requestBuilder.addParam("share_page",sharePage);
        // A null channel leaves the field out. Otherwise the channel is converted into a JSON tree
        // with the codec's shared Gson instance, so it is added as structured JSON rather than
        // through its toString.
        if (channel != null) {
            requestBuilder.addParam("channel", JsonCodec.GSON.toJsonTree(channel));
        }
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(EmptyResult.class), callback);
    }
    /** 向回调地址上报
     */
    public static HttpCall reportPlacementCallback(String from, String source, String placementName, String callbackUrl,String callbackInfo, Callback<JsonElement> callback){
        // The caller-supplied callbackUrl is the endpoint itself, and the reply goes to a
        // JsonDataParser keyed on "data".
        RequestBuilder requestBuilder = new RequestBuilder(callbackUrl);
        requestBuilder.addParam("from",from);
        requestBuilder.addParam("source",source);
        requestBuilder.addParam("placement_name",placementName);
        try {
            // callbackInfo is parsed as JSON text so that it is nested as a JSON value, not sent
            // as a quoted string. The request still goes out with the other three fields when
            // parsing throws.
            requestBuilder.addParam("callback_info", new JsonParser().parse(callbackInfo));
        }catch (Exception e){
            // callback_info 无法解析时不上报该字段
        }


        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(), new JsonDataParser("data"), callback);
    }

    public enum SharePage {
        INVITE_CODE("invite_code_page"),
        MASTER_AND_TRAINEE("master_and_trainee");

        /**
         * The string sent as share_page, e.g. MASTER_AND_TRAINEE sends "master_and_trainee".
         */
        public String paramValue;

        SharePage(String paramValue) {
            this.paramValue = paramValue;
        }
    }
}
