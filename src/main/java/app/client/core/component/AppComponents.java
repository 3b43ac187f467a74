package app.client.core.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's components: the SDK-cache store that ad requests report, and the service registry
 * that the app fills at start.
 */
public class AppComponents {
    private static final AppComponents INSTANCE = new AppComponents();

    private final SdkCacheStore sdkCacheStore = new SdkCacheStore();
    private final Services services = new Services();

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public SdkCacheStore getSdkCacheStore() {
        return sdkCacheStore;
    }

    public SdkCacheStore getSdkCache() {
        return sdkCacheStore;
    }

    public Services getServices() {
        return services;
    }

    public static class SdkCacheStore {
        /**
         * What the ad SDKs hold cached for the slot, for the server to weigh. The alliance networks
         * never fill, so no slot has anything cached: empty.
         */
        public String getSdkCache(String slot) {
            return "";
        }

        public String getCacheInfo(String slot) {
            return getSdkCache(slot);
        }
    }

    public static class Services {
        private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

        public <T> void register(Class<T> type, T service) {
            services.put(type, service);
        }

        /**
         * Null when no service of this type is registered.
         */
        public <T> T getService(Class<T> type) {
            return type.cast(services.get(type));
        }
    }
}
