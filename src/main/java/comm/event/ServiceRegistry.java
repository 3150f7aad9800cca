package comm.event;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one implementation per service interface, so that one module can reach another's service by its type.
 */
public final class ServiceRegistry {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceRegistry() {
    }

    /** Registers the implementation for the type, in place of any earlier one. */
    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The implementation registered for the type, or null when there is none. */
    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    /** Drops every registration whose implementation is this object. */
    public static void unregister(Object service) {
        for (Iterator<Object> it = SERVICES.values().iterator(); it.hasNext();) {
            if (it.next() == service) {
                it.remove();
            }
        }
    }
}
