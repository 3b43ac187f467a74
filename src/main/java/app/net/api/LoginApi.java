/*
 * Requests a login code for an app id and delivers the reply's "code" field to the callback as a
 * String.
 */
package app.net.api;

import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.http.request.core.call.HttpCall;

public class LoginApi {

    private static final String API_URL_GET_LOGIN_CODE = "https://open-api-gateway.feedapp.example" + "/get_login_code";

    public static HttpCall getLoginCode(String appId, Callback<String> callback) {
        final RequestBuilder requestBuilder = new RequestBuilder(API_URL_GET_LOGIN_CODE);
        // appId is sent under the key "appid" with no null check here.
        requestBuilder.addParam("appid", appId);
        return RequestExecutor.execute(requestBuilder.getUrl(), requestBuilder.getParams().toString(),
                new JsonCodec<>(String.class, new String[]{"code"}), callback);
    }
}
