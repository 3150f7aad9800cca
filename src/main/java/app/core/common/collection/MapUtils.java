package app.core.common.collection;

import java.util.Map;

/** Map helpers. */
public final class MapUtils {

    private MapUtils() {
    }

    /** Puts the value under the key when there is a value: a null one leaves the map as it was. */
    public static <K, V> void put(Map<K, V> map, K key, V value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
