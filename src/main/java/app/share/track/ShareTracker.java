/*
 * Measures how long a share flow took. The constructor stamps the start time, and reportChannel
 * sends a custom trace event carrying the name, the time elapsed since construction and the
 * channel as a string parameter.
 */
package app.share.track;

import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareTracker {
    public final long startTime;
    public final String name;

    static {
        new Companion(null);
    }

    public final void reportChannel(int channel) {
        long time = System.currentTimeMillis();
        // Duration counts from construction, so reporting twice from one tracker gives two growing
        // durations measured from the same start.
        long duration = time - this.startTime;
        TrackerEvent event = new TrackerEvent();
        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        TrackerEvent.EventExtra extra = new TrackerEvent.EventExtra();
        extra.setDuration(duration);
        extra.setName(name);
        extra.setParams(kotlin.collections.MapsKt.mapOf(new Pair<>("channel", String.valueOf(channel))));
        event.setExtras(extra);
        event.track();
    }

    // 未指定 channel 时使用 -2
    public static void reportChannel$default(ShareTracker tracker, int channel, int mask, Object unused) {
        // Mask bit 1 stands for the channel argument.
        if ((mask & 1) != 0) {
            channel = -2;
        }

        tracker.reportChannel(channel);
    }

    public ShareTracker(String name) {
        super();
        this.name = name;
        this.startTime = System.currentTimeMillis();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
