package app.client.core.component;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's components: the SDK-cache store.
 */
public class AppComponents {
    private static final AppComponents INSTANCE = new AppComponents();
    private final SdkCacheStore sdkCacheStore = new SdkCacheStore();

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public SdkCacheStore getSdkCacheStore() {
        return sdkCacheStore;
    }

    public SdkCacheStore getSdkCache() {
        return sdkCacheStore;
    }

    /**
     * What the ad layer holds cached per slot, as the info that ad requests send; "" when none.
     */
    public static class SdkCacheStore {
        private final Map<String, String> caches = new HashMap<>();

        public String getSdkCache(String slot) {
            String info = caches.get(slot);
            return info == null ? "" : info;
        }

        public String getCacheInfo(String slot) {
            return getSdkCache(slot);
        }

        public void putSdkCache(String slot, String info) {
            caches.put(slot, info);
        }
    }
}
