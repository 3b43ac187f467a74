/*
 * A callback whose extra failure hook carries the body text along with the code and message.
 */
package app.user.api.net;

/**
 * A ResultCallback that also receives the raw response body of a failure.
 */
public interface ErrorCallback<T> extends ResultCallback<T> {
    void onErrorWithBody(int code, String msg, String body);
}
