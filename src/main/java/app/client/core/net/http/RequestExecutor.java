/*
 * Hands url, body, parser and callback to RequestSender.send and wraps the returned call in an
 * HttpCall the caller can cancel. request is an alias of execute.
 */
package app.client.core.net.http;

import app.http.request.core.call.HttpCall;
import app.user.api.net.RequestSender;
import app.user.api.net.ResultParser;

/**
 * Sends the app's requests through the one request engine.
 */
public class RequestExecutor {
    public static <T> HttpCall execute(String url, String body, ResultParser<T> parser, Callback<T> callback) {
        return new HttpCall(RequestSender.send(url, body, parser, callback).call);
    }

    public static <T> HttpCall request(String url, String body, ResultParser<T> parser, Callback<T> callback) {
        return execute(url, body, parser, callback);
    }
}
