/*
 * Lazily creates one SwanAppDocumentImpl on the first getInstance call, under a class lock, and
 * returns it on every later call.
 */
package app.document;

import com.lorvodex.swan.impl.document.SwanAppDocumentImpl;

public class SwanAppDocumentProvider {

    public static volatile SwanAppDocumentImpl instance;

    public static SwanAppDocumentImpl getInstance() {
        synchronized (SwanAppDocumentProvider.class) {
            if (instance == null)
                instance = new SwanAppDocumentImpl();
            return instance;
        }
    }
}
