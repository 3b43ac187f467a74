/*
 * parse may throw any Exception; ResponseParser decodes with the shared Gson.
 */
package app.user.api.net;

import com.google.gson.JsonElement;

/**
 * Turns the whole response JSON into the callback's data.
 */
public interface ResultParser<T> {
    T parse(JsonElement json) throws Exception;
}
