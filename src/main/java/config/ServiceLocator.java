package config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one instance per type: the configurations that the bank sends (pre-login, post-login) and
 * the services the app registers at start. Callers look them up by class.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    public static void unregister(Class<?> type) {
        instances.remove(type);
    }

    /** The registered instance of that type, or null before the bank has sent it. */
    public static <T> T getConfiguration(Class<T> type) {
        return type.cast(instances.get(type));
    }

    public static <T> T get(Class<T> type) {
        return getConfiguration(type);
    }

    public static <T> T getVault(Class<T> type) {
        return getConfiguration(type);
    }

    public static <T> T resolve(Class<T> type) {
        return getConfiguration(type);
    }
}
