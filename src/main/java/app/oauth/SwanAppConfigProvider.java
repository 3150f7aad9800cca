/*
 * Lazily creates one SwanAppConfigImpl on the first getInstance call, under a class lock, and
 * returns it on every later call.
 */
package app.oauth;

import com.lorvodex.swan.impl.config.SwanAppConfigImpl;

public class SwanAppConfigProvider {

    public static volatile SwanAppConfigImpl instance;

    public static SwanAppConfigImpl getInstance() {
        synchronized (SwanAppConfigProvider.class) {
            if (instance == null)
                instance = new SwanAppConfigImpl();
            return instance;
        }
    }
}
