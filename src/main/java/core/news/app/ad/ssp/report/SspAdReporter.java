/*
 * report reads the SSP host from the prefs, builds an impression request with the advert embedded
 * as a JSON tree, and posts it through RequestExecutor. The answer is decoded as EmptyResult and
 * discarded, and a failure is only logged, so an impression is sent at most once with no retry.
 */
package core.news.app.ad.ssp.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.client.core.net.http.Callback;
import app.client.core.net.http.JsonCodec;
import app.client.core.net.http.RequestBuilder;
import app.client.core.net.http.RequestExecutor;
import app.prefs.AppPrefs;

import com.xb.topnews.ad.ssp.bean.SspAdvert;
import com.xb.topnews.net.bean.EmptyResult;

/**
 * Reports SSP ad events to the SSP host of the register config.
 */
public class SspAdReporter {
    private static final String TAG = "SspAdReporter";

    /**
     * Sends the impression of the advert; nothing without an SSP host.
     */
    public static void report(Context context, SspAdvert advert) {
        // Read on every call, so a host changed in the prefs applies to the next report.
        String host = AppPrefs.getSspHost2();
        // TextUtils.isEmpty covers both null and "", so an unset host sends nothing.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        RequestBuilder builder = new RequestBuilder("https://" + host + "/v1/ssp/report");
        builder.add("event", "impression");
        // toJsonTree embeds the advert as a nested JSON object rather than as an escaped string.
        builder.add("advert", JsonCodec.GSON.toJsonTree(advert));
        RequestExecutor.execute(builder.getUrl(), builder.getParams().toString(), new JsonCodec<>(EmptyResult.class), new Callback<EmptyResult>() {
            @Override
            public void onSuccess(EmptyResult result) {
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only logged; the impression is not queued for another try.
                Log.w(TAG, "impression not reported: " + code + " " + msg);
            }
        });
    }
}
