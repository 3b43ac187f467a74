/*
 * dispatch wraps the given events in one JSON object under "events" and posts it with
 * RequestSender; the answer is not parsed and a failure is only logged.
 */
package core.news.stats.event;

import android.util.Log;

import app.user.api.net.RequestSender;
import app.user.api.net.ResponseParser;
import app.user.api.net.ResultCallback;

import com.google.gson.JsonObject;

/**
 * Sends stats events to the stats service as JSON: {"events": [...]}.
 */
public class StatEventDispatcher {
    private static final String TAG = "StatEventDispatcher";
    private static final String URL = "https://stats.service.example/v1/stats/report";

    public static void dispatch(StatEvent... events) {
        JsonObject body = new JsonObject();
        // The varargs array becomes a JSON array, so several events go in one request and a call
        // with none sends an empty array.
        body.add("events", ResponseParser.GSON.toJsonTree(events));
        // The parser lambda returns null, so onSuccess always gets null and the response body is
        // dropped.
        RequestSender.send(URL, body.toString(), json -> null, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.w(TAG, "stats not sent: " + code + " " + msg);
            }
        });
    }
}
