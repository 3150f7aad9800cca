package comm.event;

import android.os.Handler;
import android.os.Looper;

import com.lorvodex.android.xhscomm.event.Event;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.rn.base.comm.listener.CommEventListener;

/**
 * Holds one implementation per service interface, so that one module can reach another's service by its type, and
 * the listeners of each event name, so that one module can tell others of an event by its name.
 */
public final class ServiceRegistry {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static final Map<String, List<CommEventListener>> LISTENERS = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    /** Registers the implementation for the type, in place of any earlier one. */
    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** Adds the listener to those told of events under the name; a listener is held once a name. */
    public static void register(String eventName, CommEventListener listener) {
        List<CommEventListener> listeners = LISTENERS.computeIfAbsent(eventName, name -> new CopyOnWriteArrayList<>());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The implementation registered for the type, or null when there is none. */
    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    /** Drops every registration whose implementation or listener is this object. */
    public static void unregister(Object service) {
        for (Iterator<Object> it = SERVICES.values().iterator(); it.hasNext();) {
            if (it.next() == service) {
                it.remove();
            }
        }
        for (List<CommEventListener> listeners : LISTENERS.values()) {
            listeners.remove(service);
        }
    }

    /** Tells the event at once, on this thread, to each listener registered under its name. */
    public static void dispatch(Event event) {
        List<CommEventListener> listeners = LISTENERS.get(event.getName());
        if (listeners == null) {
            return;
        }
        for (CommEventListener listener : listeners) {
            listener.onNotify(event);
        }
    }

    /** Tells the event to its listeners on the main thread. */
    public static void post(Event event) {
        new Handler(Looper.getMainLooper()).post(() -> dispatch(event));
    }
}
