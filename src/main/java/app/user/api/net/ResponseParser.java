/*
 * Decodes a response by walking down a fixed list of object keys and handing the element reached
 * to the shared Gson as an instance of cls.
 */
package app.user.api.net;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

/**
 * Decodes the element at a path of the response (the whole response without a path).
 */
public class ResponseParser<T> implements ResultParser<T> {
    /**
     * The app's one Gson: a field's JSON name is its name in snake_case.
     */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final Class<T> cls;
    private final String[] path;

    public ResponseParser(Class<T> cls) {
        this(cls, new String[0]);
    }

    public ResponseParser(Class<T> cls, String key) {
        this(cls, new String[]{key});
    }

    public ResponseParser(Class<T> cls, String[] path) {
        this.cls = cls;
        this.path = path;
    }

    @Override
    public T parse(JsonElement json) {
        for (String key : path) {
            // Each key steps one object deeper: path {"data","user"} on {"data":{"user":{...}}}
            // reaches the inner user object. A missing middle key leaves json null, and the next
            // step throws.
            json = json.getAsJsonObject().get(key);
        }
        return GSON.fromJson(json, cls);
    }
}
