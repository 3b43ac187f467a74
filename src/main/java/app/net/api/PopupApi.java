/*
 * Calls to the event service for popup features: asking which popup to show for a location and
 * action, fetching a small-withdrawal popup, submitting copied-text matches and reporting that a
 * popup was exposed. Each builds a RequestBuilder on a fixed URL, adds its fields and passes it to
 * RequestExecutor.request, returning the HttpCall. The two queries decode the "data" field into
 * popup beans, and the two submissions decode an EmptyResult. No state is kept between calls.
 */
package app.net.api;

import android.text.TextUtils;

import app.http.request.core.call.HttpCall;
import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.client.core.popup.model.PopupAction;

import com.xb.topnews.net.bean.EmptyResult;
import com.xb.topnews.net.bean.FirstPopupBean;
import com.xb.topnews.net.bean.FirstPopupItem;

import lombok.NonNull;

public class PopupApi {

    public static HttpCall getPopupQuery(String location, @NonNull PopupAction showAction, String lastPopupTaskName, final Callback<FirstPopupBean> callback) {
        String url = "https://event.service.example/v1/popup/query";
        RequestBuilder builder = new RequestBuilder(url);
        builder.add("location", location);
        builder.add("action", showAction.value);
        // TextUtils.isEmpty covers both null and "", so either one omits last_popup_task_name.
        if (!TextUtils.isEmpty(lastPopupTaskName)) {
            builder.add("last_popup_task_name", lastPopupTaskName);
        }
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(FirstPopupBean.class, "data"), callback);
    }

    public static HttpCall getSmallWithdrawalPopup(final Callback<FirstPopupItem> callback) {
        String url = "https://event.service.example/v1/popup/small_withdrawal/query";
        RequestBuilder builder = new RequestBuilder(url);
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(FirstPopupItem.class, "data"), callback);
    }

    public static HttpCall submitCopyCommand(String[] matches, final Callback<EmptyResult> callback) {
        String url = "https://sv-api-event.service.example/v1/copy_command";
        RequestBuilder builder = new RequestBuilder(url);
        builder.add("matches", JsonCodec.GSON.toJsonTree(matches));
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }

    public static HttpCall reportPopupExpose(String taskId, final Callback<EmptyResult> callback) {
        String url = "https://event.service.example/v1/popup/report/expose";
        RequestBuilder builder = new RequestBuilder(url);
        // The taskId argument is sent under the field name "task_name".
        builder.add("task_name", taskId);
        return RequestExecutor.request(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(EmptyResult.class), callback);
    }
}
