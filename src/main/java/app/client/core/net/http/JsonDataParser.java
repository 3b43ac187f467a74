/*
 * Fixes ResponseParser's target type to JsonElement, so callers supply only the key.
 */
package app.client.core.net.http;

import app.user.api.net.ResponseParser;

import com.google.gson.JsonElement;

/**
 * Yields the JSON element under the key, undecoded.
 */
public class JsonDataParser extends ResponseParser<JsonElement> {
    public JsonDataParser(String key) {
        super(JsonElement.class, key);
    }
}
