/*
 * Shared single instance. fetch asks InteractionApi for the config and stores a successful answer
 * in the prefs, while getRemoteConfig reads the prefs on every call, so it returns the last stored
 * config even after a restart. A failed fetch leaves the older stored config in place.
 */
package news.offerwall;

import android.content.Context;
import android.util.Log;

import app.client.core.net.http.Callback;
import app.net.api.InteractionApi;
import app.prefs.BasePrefs;

import com.xb.topnews.net.bean.RemoteConfig;

/**
 * The remote config from the config service, fetched when the app starts and kept across
 * restarts in the app's preferences.
 */
public class ConfigManager {
    private static final String TAG = "ConfigManager";
    private static final String KEY_REMOTE_CONFIG = "remote_config";
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The last one fetched; null before the first fetch.
     */
    public RemoteConfig getRemoteConfig() {
        // Deserialized from the prefs on every call, so callers such as AdConfig always see the
        // latest stored value, at the cost of a parse per call.
        return BasePrefs.getObject(KEY_REMOTE_CONFIG, RemoteConfig.class);
    }

    public void fetch() {
        InteractionApi.initConfig(null, null, null, null, new Callback<RemoteConfig>() {
            @Override
            public void onSuccess(RemoteConfig config) {
                // Overwrites the stored config only on success.
                BasePrefs.putObject(KEY_REMOTE_CONFIG, config);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only logged; no retry is made until fetch is called again.
                Log.w(TAG, "remote config not fetched: " + code + " " + msg);
            }
        });
    }
}
