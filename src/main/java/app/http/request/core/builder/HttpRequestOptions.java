/*
 * The final stage of HttpFactory's builder, which produces the call handle.
 */
package app.http.request.core.builder;

import app.http.request.core.call.HttpCall;

public interface HttpRequestOptions {
    HttpCall build();
}
