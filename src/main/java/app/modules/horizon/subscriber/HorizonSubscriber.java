package app.modules.horizon.subscriber;

import java.util.HashMap;
import java.util.Map;

import app.core.horizon.dispatch.HorizonCallback;
import app.core.horizon.dispatch.HorizonDispatchAction;

/**
 * The bridge functions one bridge instance answers, by name. Registering a name again replaces its handler.
 */
public final class HorizonSubscriber {
    private final Map<String, HorizonCallback> handlers = new HashMap<>();

    public synchronized void register(String functionName, HorizonCallback callback) {
        handlers.put(functionName, callback);
    }

    /** Drops every registered function, so later calls find none. */
    public synchronized void clear() {
        handlers.clear();
    }

    /** Hands the call to the handler registered for the name; false when there is none. */
    public boolean dispatch(String functionName, HorizonDispatchAction action) {
        HorizonCallback callback;
        synchronized (this) {
            callback = handlers.get(functionName);
        }
        if (callback == null) {
            return false;
        }
        callback.handle(functionName, action);
        return true;
    }
}
