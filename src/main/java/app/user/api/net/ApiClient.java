/*
 * Forwards straight to RequestSender.send, so requests made here share its one client and host
 * setting.
 */
package app.user.api.net;

import b1.a0.a.a.d.d;

/**
 * The user module's other entry to the one request engine.
 */
public class ApiClient {
    public static <T> d send(String url, String body, ResultParser<T> parser, ResultCallback<T> callback) {
        return RequestSender.send(url, body, parser, callback);
    }
}
