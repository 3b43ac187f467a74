/*
 * Adds nothing of its own. Each constructor forwards its class, and the optional key or key path,
 * unchanged to the matching ResponseParser constructor.
 */
package app.client.core.net.http;

import app.user.api.net.ResponseParser;

/**
 * The app's name for ResponseParser; JsonCodec.GSON is the one Gson it inherits.
 */
public class JsonCodec<T> extends ResponseParser<T> {
    public JsonCodec(Class<T> cls) {
        super(cls);
    }

    public JsonCodec(Class<T> cls, String key) {
        super(cls, key);
    }

    public JsonCodec(Class<T> cls, String[] path) {
        super(cls, path);
    }
}
