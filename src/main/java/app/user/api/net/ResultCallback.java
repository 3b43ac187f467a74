/*
 * Two outcomes per request: decoded data of type T, or a code plus message.
 */
package app.user.api.net;

/**
 * Receives the outcome of one request: the parsed data, or the failure code and message.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(int code, String msg);
}
