/*
 * Fetches notification messages, optionally narrowed by a pull scene, and hands the array read
 * from the reply's "data" field to the callback.
 */
package app.net.api;

import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.http.request.core.call.HttpCall;

import com.xb.topnews.net.bean.NoticMsg;
import com.xb.topnews.net.bean.RemoteConfig;

public class NotificationApi {

    private static final String API_URL_GET_NOTIFICATIONS = "https://push.feedapp.example" + "/v1/notifications";
    public static HttpCall getNotifications(RemoteConfig.PullNotifyScene scene, Callback<NoticMsg[]> callback) {

        RequestBuilder requestBuilder = new RequestBuilder(API_URL_GET_NOTIFICATIONS);

        // A null scene leaves out pull_notify_scene; otherwise the scene's paramValue string is
        // sent.
        if(scene != null) {
            requestBuilder.addParam("pull_notify_scene", scene.paramValue);
        }
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(NoticMsg[].class, new String[]{"data"}), callback);
    }
}
