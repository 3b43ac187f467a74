package app.http.request.core.call;

import android.os.Handler;
import android.os.Looper;

import app.http.request.core.callback.ResponseListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The handle of one request: a request sent through the engine, or a raw one that enqueue starts.
 */
public class HttpCall {
    private final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }

    /**
     * Runs the call; the listener gets the raw body of a 2xx response, or the failure, on the
     * main looper.
     */
    public void enqueue(ResponseListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("Response code " + r.code());
                    }
                    String body = r.body().string();
                    main.post(() -> listener.onResponse(body));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
