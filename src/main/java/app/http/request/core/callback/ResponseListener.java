/*
 * HttpCall.enqueue forwards a body to onResponse and an error to onFailure.
 */
package app.http.request.core.callback;

/**
 * Receives a raw request's outcome: the response body, or the failure.
 */
public interface ResponseListener {
    void onResponse(String body);

    void onFailure(Exception e);
}
