package app.share;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Untyped key-value bag. Keys and values must be non-null, and a later set replaces the earlier
 * value for that key.
 */
public final class ShareParams {
    public final HashMap<String, Object> params = new HashMap<>();

    // The type argument is only checked for null; the value is cast unchecked
    public final <T> T get(String key, Class<T> type) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // Returns null for a missing key. A wrong type fails only where the caller uses the
        // result.
        return (T) this.params.get(key);
    }

    public final void set(String key, Object value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.params.put(key, value);
    }
}
