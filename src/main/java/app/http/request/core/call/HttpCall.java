/*
 * Wraps an OkHttp Call so callers get cancel and a listener-based enqueue without handling OkHttp
 * types.
 */
package app.http.request.core.call;

import app.http.request.core.callback.ResponseListener;

import b1.a0.a.a.c.c;
import b1.a0.a.a.d.d;

import okhttp3.Call;

/**
 * The handle of one request: a request sent through the engine, or a raw one that enqueue starts.
 */
public class HttpCall {
    private final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        // Cancels the wrapped call whether it came from the engine or from a raw build.
        call.cancel();
    }

    /**
     * Runs the call; the listener gets the raw body of a 2xx response, or the failure, on the
     * main looper.
     */
    public void enqueue(ResponseListener listener) {
        // The adapter drops the id argument and the failing Call, so a ResponseListener sees only
        // the body or the exception.
        new d(call).execute(new c() {
            @Override
            public void onResponse(String body, int id) {
                listener.onResponse(body);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                listener.onFailure(e);
            }
        });
    }
}
