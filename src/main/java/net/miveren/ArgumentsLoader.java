/*
 * Defines what a source of request arguments provides: an enabled flag, keys to ignore, and a map
 * from argument name to value supplier.
 */
package net.miveren;

import java.util.HashMap;
import java.util.HashSet;

public interface ArgumentsLoader {
    /**
     * Fallbacks that implementers can delegate to: disabled, and a fresh empty set on each call.
     */
    final class Defaults {
        public static boolean isEnabled(ArgumentsLoader argumentsLoader) {
            return false;
        }

        public static HashSet<String> getIgnoredKeys(ArgumentsLoader argumentsLoader) {
            return new HashSet<>();
        }
    }

    /**
     * 是否需要prepare参数 整个逻辑
     */
    boolean isEnabled();

    HashSet<String> getIgnoredKeys();

    HashMap<String, kotlin.jvm.functions.Function0<String>> getArguments();
}
