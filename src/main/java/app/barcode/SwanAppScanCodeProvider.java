/*
 * Lazily creates one SwanAppScanCodeRuntime on the first getInstance call, inside a class-level
 * lock, and returns that object on every later call.
 */
package app.barcode;

import com.lorvodex.swan.impl.barcode.SwanAppScanCodeRuntime;

public class SwanAppScanCodeProvider {

    public static volatile SwanAppScanCodeRuntime instance;

    public static SwanAppScanCodeRuntime getInstance() {
        synchronized (SwanAppScanCodeProvider.class) {
            if (instance == null)
                instance = new SwanAppScanCodeRuntime();
            return instance;
        }
    }
}
