/*
 * A process-wide registry that maps a class to the one instance registered for it; registering the
 * same type again replaces the earlier instance.
 */
package com.tuya.smart.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide services, registered by type when the app starts.
 */
public class ServiceLocator {
    public static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    /**
     * The service registered for type, or null.
     */
    public static synchronized <T> T getService(Class<T> type) {
        // Both methods synchronize on the class, so a lookup sees any registration that has
        // completed; cast can only fail if the public map was filled directly with a mismatched
        // value.
        return type.cast(services.get(type));
    }
}
