/*
 * Holds one process-wide instance, created eagerly when the class initializes, that owns two
 * stores. The first is a per-slot cache of ad info strings and the second is a service registry
 * keyed by type. Callers reach both through getInstance(). Services are put in with register and
 * looked up with the same Class object.
 */
package app.client.core.component;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's components: the SDK-cache store, and the service registry that the app fills at start.
 */
public class AppComponents {
    /**
     * Built during class initialization, so getInstance never returns null and needs no lock.
     */
    private static final AppComponents INSTANCE = new AppComponents();
    private final SdkCacheStore sdkCacheStore = new SdkCacheStore();
    private final Services services = new Services();

    public static AppComponents getInstance() {
        return INSTANCE;
    }

    public SdkCacheStore getSdkCacheStore() {
        return sdkCacheStore;
    }

    /**
     * Returns the same store as getSdkCacheStore; both names reach one object.
     */
    public SdkCacheStore getSdkCache() {
        return sdkCacheStore;
    }

    public Services getServices() {
        return services;
    }

    /**
     * What the ad layer holds cached per slot, as the info that ad requests send; "" when none.
     */
    public static class SdkCacheStore {
        private final Map<String, String> caches = new HashMap<>();

        public String getSdkCache(String slot) {
            String info = caches.get(slot);
            // A slot stored with a null info also reads back as missing.
            return info == null ? "" : info;
        }

        public String getCacheInfo(String slot) {
            return getSdkCache(slot);
        }

        public void putSdkCache(String slot, String info) {
            caches.put(slot, info);
        }
    }

    public static class Services {
        /**
         * Keyed by the exact Class passed to register, so a service registered under an interface
         * is not found by its implementation class. Registering a type again replaces the earlier
         * service. ConcurrentHashMap rejects null keys and values, so registering a null service
         * throws.
         */
        private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

        public <T> void register(Class<T> type, T service) {
            services.put(type, service);
        }

        /**
         * Null when no service of this type is registered.
         */
        public <T> T getService(Class<T> type) {
            // cast of the null from a missing entry returns null without throwing.
            return type.cast(services.get(type));
        }
    }
}
