/*
 * Implements LogReporter on top of the lag monitor. logWithValue starts monitoring an id with a
 * tag, and log stops monitoring that id. Each call is logged first.
 */
package react.perf.track;

import com.lorvodex.android.performance.monitor.v2.XYLagMonitor2;

import app.rn.bridge.LogReporter;

import kotlin.jvm.internal.Intrinsics;

import app.core.utils.log.LogUtils;

public final class ReactPerformanceTracker implements LogReporter {
    public static final ReactPerformanceTracker INSTANCE = new ReactPerformanceTracker();

    @Override
    public void logWithValue(String id, String tag) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        LogUtils.log("ReactViewPerformanceTrack", "startMonitor id: " + id + ", tag: " + tag);
        XYLagMonitor2.Companion.getInstance().startMonitor(id, tag);
    }

    @Override
    public void log(String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        LogUtils.log("ReactViewPerformanceTrack", "stopMonitor id: " + id);
        // Stopping is matched only by id, so the tag given at start is not needed here.
        XYLagMonitor2.Companion.getInstance().stopMonitor(id);
    }
}
