/*
 * Every accessor fetches the same SharedPreferences file from the application object on each call,
 * so the class holds no state of its own. Writes use apply, which updates the in-memory values at
 * once and saves to disk in the background. getObject and putObject round-trip through
 * ResponseParser's shared Gson.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.user.api.net.ResponseParser;

import com.xb.topnews.NewsApplication;

/**
 * Static getters and putters over the app's one preferences file; objects are stored as JSON.
 */
public class BasePrefs {
    /**
     * Changing this name points every accessor at a different, empty file.
     */
    public static final String PREFS_NAME = "app_prefs";

    protected BasePrefs(Context context, String name) {
    }

    public static SharedPreferences getPrefs() {
        // The platform caches SharedPreferences per name, so repeated calls reach the same object.
        return NewsApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static <T> T getObject(String key, Class<T> cls) {
        String json = getString(key, null);
        // A missing key reads as null and skips Gson. Gson ignores JSON fields that cls lacks and
        // leaves absent ones at their defaults.
        return json == null ? null : ResponseParser.GSON.fromJson(json, cls);
    }

    public static void putObject(String key, Object value) {
        // A null value writes a null string, which SharedPreferences treats as removing the key,
        // so getObject then returns null.
        putString(key, value == null ? null : ResponseParser.GSON.toJson(value));
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }
}
