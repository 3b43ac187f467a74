/*
 * create() returns a Builder that implements both HttpRequestBuilder and HttpRequestOptions.
 * Callers set url, then cast to HttpRequestOptions to call build and get an HttpCall.
 */
package app.http.request.core;

import app.http.request.core.builder.HttpRequestBuilder;
import app.http.request.core.builder.HttpRequestOptions;
import app.http.request.core.call.HttpCall;
import app.user.api.net.RequestSender;

import okhttp3.Request;

/**
 * Raw requests: a plain GET of a URL on the engine's OkHttpClient.
 */
public class HttpFactory {
    public static HttpRequestBuilder create() {
        return new Builder();
    }

    private static class Builder implements HttpRequestBuilder, HttpRequestOptions {
        private String url;

        @Override
        public void url(String url) {
            this.url = url;
        }

        @Override
        public HttpCall build() {
            // withHost turns url into the full address. The request is a plain GET with nothing
            // added here, and nothing is sent until the HttpCall is enqueued.
            return new HttpCall(RequestSender.client().newCall(new Request.Builder().url(RequestSender.withHost(url)).build()));
        }
    }
}
