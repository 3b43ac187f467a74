/*
 * Wraps ApiRequest with aliases. add and put both call addParam, and buildUrl returns getUrl.
 * getParams and buildBody both return toJson, so either spelling yields the same request.
 */
package app.client.core.net.http;

import app.user.api.ApiRequest;

import com.google.gson.JsonObject;

/**
 * The app's name for ApiRequest, with the verbs its callers use.
 */
public class RequestBuilder extends ApiRequest {
    public RequestBuilder(String url) {
        super(url);
    }

    public void add(String key, Object value) {
        addParam(key, value);
    }

    public void put(String key, Object value) {
        addParam(key, value);
    }

    public String buildUrl() {
        return getUrl();
    }

    public JsonObject getParams() {
        return toJson();
    }

    public JsonObject buildBody() {
        return toJson();
    }
}
