/*
 * The first stage of HttpFactory's builder: it takes the address to request.
 */
package app.http.request.core.builder;

public interface HttpRequestBuilder {
    void url(String url);
}
