// Stand-in for the ad SDK's module service registry: finds the implementation of a service interface through
// java.util.ServiceLoader (META-INF/services); null when none is registered.
package com.xm.ark.base.services;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

public final class ModuleService {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ModuleService() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        Object service = SERVICES.get(serviceClass);
        if (service == null) {
            Iterator<T> found = ServiceLoader.load(serviceClass, serviceClass.getClassLoader()).iterator();
            if (!found.hasNext()) {
                return null;
            }
            service = found.next();
            SERVICES.put(serviceClass, service);
        }
        return serviceClass.cast(service);
    }
}
