/*
 * Lazily creates one SwanAppAccountImpl on the first getInstance call, under a class lock, and
 * returns that same object afterwards.
 */
package app.account;

import com.lorvodex.swan.impl.account.SwanAppAccountImpl;

public class SwanAppAccountProvider {

    public static volatile SwanAppAccountImpl instance;

    public static SwanAppAccountImpl getInstance() {
        synchronized (SwanAppAccountProvider.class) {
            if (instance == null)
                instance = new SwanAppAccountImpl();
            return instance;
        }
    }
}
