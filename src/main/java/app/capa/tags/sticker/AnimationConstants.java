/*
 * Holds a single 250 ms duration, reachable as the static getDurationMs() or through the shared
 * defaults holder, whose getDuration() just delegates to it.
 */
package app.capa.tags.sticker;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 常量
 */
public final class AnimationConstants {
    public static final DurationHolder defaults = new DurationHolder(null);

    public static final long durationMs = 250L;

    public static final class DurationHolder {
        public DurationHolder() {
        }

        public DurationHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final long getDuration() {
            return getDurationMs();
        }
    }

    public static final long getDurationMs() {
        return durationMs;
    }
}
