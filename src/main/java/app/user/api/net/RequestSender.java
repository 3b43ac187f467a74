/*
 * Sends each request as a JSON POST. send rewrites the URL's host, builds the request, runs it on
 * the shared client and hands the response to an ApiCallback made from the parser and callback.
 * The client is built lazily on first use and kept for the process.
 */
package app.user.api.net;

import b1.a0.a.a.d.d;

import com.xb.topnews.NewsApplication;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The one request engine: every request, app or user, is a JSON POST on one OkHttpClient, and
 * its response goes through ApiCallback.
 */
public class RequestSender {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    /**
     * The body is signed (AddUserHeadersInterceptor fills in the digest).
     */
    public static <T> d send(String url, String body, ResultParser<T> parser, ResultCallback<T> callback) {
        Request request = new Request.Builder().url(withHost(url)).header("digest", "placeholder")
                .post(RequestBody.create(JSON, body)).build();
        return new d(client().newCall(request)).execute(new ApiCallback<>(parser, callback));
    }

    /**
     * Synchronized so two threads making the first request build one client, not two. It reads
     * NewsApplication.getInstance(), so it must not run before the application's onCreate has set
     * that.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new AddUserHeadersInterceptor(NewsApplication.getInstance()))
                    .build();
        }
        return client;
    }

    /**
     * The host setting: when the system property api.host is set (e.g. http://127.0.0.1:8321),
     * it replaces the scheme, host and port of every request; the path stays. It is read when the
     * request is made, so a request keeps the host it was made for.
     */
    public static HttpUrl withHost(String address) {
        // HttpUrl.get throws IllegalArgumentException for a malformed address.
        HttpUrl url = HttpUrl.get(address);
        // When the property is unset or not an http(s) URL, parse returns null and the address is
        // used as given. host.port() falls back to the scheme's default, e.g. 80 for http.
        HttpUrl host = HttpUrl.parse(System.getProperty("api.host", ""));
        return host == null ? url
                : url.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }
}
