/*
 * Lazily creates one SwanAppCookieImpl on the first getInstance call, under a class lock, and
 * returns it on every later call.
 */
package app.cookie;

import com.lorvodex.swan.impl.cookie.SwanAppCookieImpl;

public class SwanAppCookieProvider {

    public static volatile SwanAppCookieImpl instance;

    public static SwanAppCookieImpl getInstance() {
        synchronized (SwanAppCookieProvider.class) {
            if (instance == null)
                instance = new SwanAppCookieImpl();
            return instance;
        }
    }
}
