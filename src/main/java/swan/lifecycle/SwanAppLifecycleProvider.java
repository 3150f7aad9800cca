/*
 * Lazily creates one SwanAppLifecycleImpl on the first getLifecycle call. The check runs under the
 * class lock, so concurrent first calls still share one instance.
 */
package swan.lifecycle;

import com.lorvodex.swan.utils.SwanAppLifecycleImpl;

public class SwanAppLifecycleProvider {
    public static volatile SwanAppLifecycleImpl instance;

    public static SwanAppLifecycleImpl getLifecycle() {
        synchronized (SwanAppLifecycleProvider.class) {
            if (instance == null) {
                instance = new SwanAppLifecycleImpl();
            }
            return instance;
        }
    }
}
