/*
 * Builds and sends the user-account requests. Each static method creates a fresh ApiRequest, which
 * already holds the delegate's base params, "reviewing" and usually the default product and
 * country_code. It then adds the endpoint's own fields with addParam and serializes them with
 * toJson. The URL, the JSON string and a ResponseParser go to ApiClient or RequestSender, and the
 * returned d handle is passed back to the caller. Since addParam replaces values, an endpoint
 * field such as "source" or "data" overwrites a base param with the same key. The methods share no
 * state, and any of them can be called in any order.
 */
package app.user.api;

import android.text.TextUtils;

import app.user.AppConfig2.LoginPlatform;
import app.user.api.net.ApiClient;
import app.user.api.net.RequestSender;
import app.user.api.net.ResponseParser;
import app.user.api.net.ResultCallback;

import b1.a0.a.a.d.d;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xb.topnews.net.bean.EmptyResult;
import com.xb.usermanager.bean.LoginBean;
import com.xb.usermanager.bean.RegisterBean;
import com.xb.usermanager.bean.UserBean;
import com.xb.usermanager.bean.reportevent.DeepLinkEvent;

import java.util.Locale;

public class UserApi {
    /**
     * The only call here that passes false, so the body gets no default product or country_code.
     * It sends the system locale's country and language instead.
     */
    public static d register(int first_launch, String fcm_token,
                                    JsonObject device_info, JsonObject network_info,
                                    ResultCallback<RegisterBean> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/users/register", false);
        // first_launch is boxed to an Integer, so toJson writes it as a JSON number.
        request.addParam("is_first_launch", first_launch);
        // A null fcm_token fails every instanceof check in toJson, so the key is left out of the
        // body rather than sent as null.
        request.addParam("fcm_token", fcm_token);
        // Both JsonObjects pass the JsonElement branch of toJson and are nested as objects. A null
        // one is dropped like any other null.
        request.addParam("device_info", device_info);
        request.addParam("network_info", network_info);
        // getCountry() can return an empty string, for example for a language-only locale, and
        // that empty string is still sent because it is a String.
        request.addParam("sys_country", Locale.getDefault().getCountry());
        request.addParam("sys_lang", Locale.getDefault().getLanguage());

        // Goes through ApiClient rather than RequestSender, as do reportDeepLink and reportData.
        // The result is parsed from the "data" field of the response.
        return ApiClient.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<RegisterBean>(RegisterBean.class, "data"), callback);
    }

    public static d getUserInfo(String source, ResultCallback<UserBean> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/users/get_info");
        // With a null source, the body holds only the base params, since toJson skips null values.
        request.addParam("source", source);

        // The "data" field of the response is parsed as a UserBean, as register does with
        // RegisterBean.
        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<UserBean>(UserBean.class, "data"), callback);
    }

    public static d updateUserInfo(String nick_name, String gender, ResultCallback<EmptyResult> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/users/update_info");
        // A null or empty nickname or gender is left out of the body entirely, so only the fields
        // the caller supplies are sent.
        if(!TextUtils.isEmpty(nick_name)) {
            request.addParam("nickname", nick_name);
        }
        if(!TextUtils.isEmpty(gender)) {
            request.addParam("gender", gender);
        }
        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<EmptyResult>(EmptyResult.class), callback);
    }


    /**
     * deepLinkEvent and its source must be non-null, because getSource().paramValue is read
     * without a check.
     */
    public static d reportDeepLink(DeepLinkEvent deepLinkEvent, String appsflyer_id, ResultCallback<EmptyResult> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/users/report_deeplink");
        // getData() is kept only if it is a String, Character, Boolean, Number or JsonElement. Any
        // other type, or null, is silently left out by toJson.
        request.addParam("data", deepLinkEvent.getData());
        // A null appsflyer_id is omitted from the body instead of being sent as null.
        request.addParam("appsflyer_id", appsflyer_id);
        request.addParam("source", deepLinkEvent.getSource().paramValue);

        return ApiClient.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<EmptyResult>(EmptyResult.class), callback);
    }


    public static d reportData(JsonObject data, ResultCallback<EmptyResult> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/users/report_data");
        // The caller's object replaces any base param named "data". If data is null, the key is
        // removed from the output and only the base params remain.
        request.addParam("data", data);

        return ApiClient.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<EmptyResult>(EmptyResult.class), callback);
    }

    public static d sendOtp(String source, String mobile_phone, String loginMethod,
                                   ResultCallback<EmptyResult> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/otp/send");
        request.addParam("source", source);
        request.addParam("mobile_phone", mobile_phone);
        // The login method is sent under the key "provider", not under its own name.
        request.addParam("provider", loginMethod);

        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<EmptyResult>(EmptyResult.class), callback);
    }

    public static d verifyOtp(String source, String mobile_phone, String otpCode,
                                     ResultCallback<EmptyResult> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/otp/verify");
        request.addParam("source", source);
        request.addParam("mobile_phone", mobile_phone);
        // verifyOtp shares the source and mobile_phone keys with sendOtp and adds only otp_code.
        request.addParam("otp_code", otpCode);

        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<EmptyResult>(EmptyResult.class), callback);
    }

    /**
     * Login body: platform and source sit at the root, and the credentials are nested in a "data"
     * object.
     */
    public static d loginWithPhone(String source, String mobile_phone,
                                     String otp_code,
                                     ResultCallback<LoginBean> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/accounts/login");
        request.addParam("platform", LoginPlatform.PHONE.value);
        request.addParam("source", source);
        JsonObject data = new JsonObject();
        // Gson's addProperty stores a null String as JSON null. So, unlike root params, a null
        // phone or code inside "data" is sent as an explicit null.
        data.addProperty("mobile_phone", mobile_phone);
        data.addProperty("otp_code", otp_code);
        request.addParam("data", data);

        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<LoginBean>(LoginBean.class, new String[]{"data"}), callback);
    }

    /**
     * Uses the same login endpoint as loginWithPhone, with the platform chosen by the caller.
     * platform must be non-null. graph_object is placed into "data" as given.
     */
    public static d loginWithThirdParty(String source, LoginPlatform platform,
                                         String input_token,
                                         JsonElement graph_object,
                                         ResultCallback<LoginBean> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/accounts/login");
        // platform.value is read without a check, so a null platform throws before any request is
        // built for sending.
        request.addParam("platform", platform.value);
        request.addParam("source", source);
        JsonObject data = new JsonObject();
        data.addProperty("input_token", input_token);
        // Gson's add stores a null graph_object as JSON null, so the key is always present in
        // "data".
        data.add("graph_object", graph_object);
        request.addParam("data", data);

        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<LoginBean>(LoginBean.class, new String[]{"data"}), callback);
    }

    /**
     * Unlike login, source goes inside "data" here, not at the root. unbind_otp_code is sent only
     * when it is non-empty.
     */
    public static d bindPhone(String mobile_phone, String otp_code,
                               String unbind_otp_code, String source,
                               ResultCallback<EmptyResult> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/accounts/bind");
        request.addParam("platform", LoginPlatform.PHONE.value);

        JsonObject data = new JsonObject();
        data.addProperty("mobile_phone", mobile_phone);
        data.addProperty("source", source);
        data.addProperty("otp_code", otp_code);
        // An empty string is treated like null here and is left out.
        if(!TextUtils.isEmpty(unbind_otp_code)){
            data.addProperty("unbind_otp_code", unbind_otp_code);
        }
        request.addParam("data", data);
        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<EmptyResult>(EmptyResult.class), callback);
    }

    /**
     * Sends no source at all, only platform plus the token data.
     */
    public static d bindThirdParty(LoginPlatform platform,
                                    String input_token,
                                    JsonElement graph_object,
                                    ResultCallback<EmptyResult> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/accounts/bind");

        JsonObject data = new JsonObject();
        data.addProperty("input_token", input_token);
        data.add("graph_object", graph_object);
        request.addParam("data", data);
        // The order of data and platform does not affect the output, because toJson iterates a
        // HashMap. platform.value is read without a check, so platform must be non-null.
        request.addParam("platform", platform.value);
        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<EmptyResult>(EmptyResult.class), callback);
    }

    /**
     * The body carries nothing but the base params that ApiRequest adds.
     */
    public static d logout(ResultCallback<EmptyResult> callback) {
        ApiRequest request =
                new ApiRequest("https://user.service.example/v1/accounts/logout");

        // The body is still a JSON object made from the base params, such as reviewing, product
        // and country_code. It is never empty.
        return RequestSender.send(request.getUrl(), request.toJson().toString(),
                new ResponseParser<EmptyResult>(EmptyResult.class), callback);
    }



}
