package b1.a0.a.a.c;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the string callback of OkHttpUtils, an OkHttp helper library that no registry
 * serves here. b1.a0.a.a.d.d calls the hooks in this order: onBefore, validateReponse and
 * parseNetworkResponse (on OkHttp's thread), then onResponse or onError, and onAfter (on the main
 * looper).
 */
public abstract class c {
    public void onBefore(Request request, int id) {
    }

    /**
     * Only a 2xx response is read; any other goes to onError.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);

    public void onAfter(int id) {
    }
}
