/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppAccount;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The engine's registry of host services: the host registers its implementation of each engine interface, and
 * the engine asks for it by that interface when a mini-app calls it (null while the host has registered none).
 */
public final class SwanAppRuntime {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private SwanAppRuntime() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    public static ISwanAppAccount getSwanAppAccountRuntime() {
        return get(ISwanAppAccount.class);
    }
}
