/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.runtime;

import com.baidu.swan.apps.ioc.SwanAppRuntime;
import com.baidu.swan.apps.ioc.interfaces.ISwanAppLifecycle;

/**
 * The running mini-app: one at a time, from its start until the next one starts; the host's lifecycle service is
 * told of each change.
 */
public class SwanApp {
    private static volatile SwanApp current;

    public final String id;

    public SwanApp(String id) {
        this.id = id;
    }

    /** The running mini-app, or null while none runs. */
    public static SwanApp get() {
        return current;
    }

    public static synchronized SwanApp start(String id) {
        ISwanAppLifecycle lifecycle = SwanAppRuntime.get(ISwanAppLifecycle.class);
        SwanApp previous = current;
        if (lifecycle != null && previous != null) {
            lifecycle.onAppBackground(previous.id);
        }
        current = new SwanApp(id);
        if (lifecycle != null) {
            lifecycle.onAppForeground(id);
        }
        return current;
    }
}
