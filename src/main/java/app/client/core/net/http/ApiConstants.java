/*
 * Interface fields are implicitly public static final, so API_HOST is a compile-time constant.
 */
package app.client.core.net.http;

/**
 * The host of the app's own API.
 */
public interface ApiConstants {
    String API_HOST = "https://api.service.example";
}
