package b1.a0.a.a.d;

import android.os.Handler;
import android.os.Looper;

import b1.a0.a.a.c.c;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stand-in for the request handle of OkHttpUtils, an OkHttp helper library that no registry
 * serves here: runs one OkHttp call and hands its outcome to a b1.a0.a.a.c.c callback.
 */
public class d {
    public final Call call;

    public d(Call call) {
        this.call = call;
    }

    /**
     * onBefore runs at once; onResponse or onError, then onAfter, run on the main looper.
     */
    public d execute(final c callback) {
        callback.onBefore(call.request(), 0);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (call.isCanceled()) {
                        throw new IOException("Canceled");
                    }
                    if (!callback.validateReponse(r, 0)) {
                        throw new IOException("Response code " + r.code());
                    }
                    post(callback, call, callback.parseNetworkResponse(r, 0), null);
                } catch (Exception e) {
                    post(callback, call, null, e);
                }
            }
        });
        return this;
    }

    public void cancel() {
        call.cancel();
    }

    private static void post(c callback, Call call, String body, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e == null) {
                callback.onResponse(body, 0);
            } else {
                callback.onError(call, e, 0);
            }
            callback.onAfter(0);
        });
    }
}
