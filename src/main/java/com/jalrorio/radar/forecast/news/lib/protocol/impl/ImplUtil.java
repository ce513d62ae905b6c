package com.jalrorio.radar.forecast.news.lib.protocol.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the one instance of the implementation of an abstract API class, the class of the same
 * name with "Impl" appended (NewsManager gives NewsManagerImpl).
 */
public class ImplUtil {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> api) {
        Object instance = instances.get(api);
        if (instance == null) {
            try {
                instance = Class.forName(api.getName() + "Impl").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No implementation of " + api.getName(), e);
            }
            instances.put(api, instance);
        }
        return (T) instance;
    }
}
