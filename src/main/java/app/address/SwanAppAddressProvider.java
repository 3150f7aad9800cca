/*
 * Lazily creates one SwanAppChooseAddressImpl on the first getInstance call, inside a class-level
 * lock, and returns that object on every later call.
 */
package app.address;

import com.lorvodex.swan.impl.address.SwanAppChooseAddressImpl;

public class SwanAppAddressProvider {
    public static volatile SwanAppChooseAddressImpl instance;

    public static SwanAppChooseAddressImpl getInstance() {
        synchronized (SwanAppAddressProvider.class) {
            if (instance == null)
                instance = new SwanAppChooseAddressImpl();
            return instance;
        }
    }
}
