/*
 * Lazily creates one SwanAppExtensionGetEnvImpl on the first getInstance call, inside a
 * class-level lock, and returns that object on every later call.
 */
package app.getenv;

import com.lorvodex.swan.impl.getenv.SwanAppExtensionGetEnvImpl;

public class SwanAppGetEnvProvider {

    public static volatile SwanAppExtensionGetEnvImpl instance;

    public static SwanAppExtensionGetEnvImpl getInstance() {
        synchronized (SwanAppGetEnvProvider.class) {
            if (instance == null)
                instance = new SwanAppExtensionGetEnvImpl();
            return instance;
        }
    }
}
