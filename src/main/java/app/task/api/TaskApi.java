/*
 * Declares a generic task request that takes a URL, parameters, a callback and a result class and
 * returns an HttpCall, plus two string getters.
 */
package app.task.api;

import app.client.core.net.http.Callback;

import app.http.request.core.call.HttpCall;

import java.util.Map;

public interface TaskApi extends BaseApi {

    <T> HttpCall requestTask(
            String url, Map<String, Object> params, Callback<T> callback, Class<T> tClass, String... chids);

    String getTaskKey();

    String getUid();
}
