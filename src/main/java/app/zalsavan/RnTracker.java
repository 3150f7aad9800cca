/*
 * Sends custom tracking events for React resource handling. Each public report method builds a
 * TrackerEvent of type CUSTOM_EVENT_TRACE, attaches an EventExtra with an event name and a
 * parameter map, then calls track(). reportDiff, reportProcess and reportDownload all go through
 * reportTrace, which sends a bundle type and a time value as a decimal string. The cache, error
 * and font reports build their own maps. A single INSTANCE is created when the class loads.
 */
package app.zalsavan;

import java.util.Map;

import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RnTracker {
    public final void reportDiff(long diffMillis) {
        // Sends the literal "diff" in the bundle-type slot, so diff events carry no bundle name.
        reportTrace("rn_resource_diff", "diff", diffMillis);
    }
    public final void reportCacheState(String bundleType, int bundleCounts, int dirSize, int diskBundleSize) {
        Intrinsics.checkParameterIsNotNull(bundleType, "bundleType");
        // The values here keep their int type, while reportTrace converts its time to a string.
        // The keys rename the arguments; for example, dirSize is sent as cacheSize.
        Map params = MapsKt.mapOf(new Pair[]{TuplesKt.to("bundleType", bundleType), TuplesKt.to("currentBundleInstanceCount", bundleCounts), TuplesKt.to("cacheSize", dirSize), TuplesKt.to("totalInstanceCount", diskBundleSize)});
        TrackerEvent event = new TrackerEvent();
        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        TrackerEvent.EventExtra extra = new TrackerEvent.EventExtra();
        extra.setName("react_instance_cache");
        extra.setParams(params);
        event.setExtras(extra);
        event.track();
    }

    public final void reportProcess(String bundleType, long processMillis) {
        Intrinsics.checkParameterIsNotNull(bundleType, "bundleType");
        reportTrace("rn_resource_process", bundleType, processMillis);
    }

    /**
     * Unlike reportTrace, this sends the message text and no time value.
     */
    public final void reportError(String bundleType, String message) {
        Intrinsics.checkParameterIsNotNull(bundleType, "bundleType");
        Intrinsics.checkParameterIsNotNull(message, "message");
        TrackerEvent event = new TrackerEvent();
        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        TrackerEvent.EventExtra extra = new TrackerEvent.EventExtra();
        extra.setName("rn_resource_error");
        extra.setParams(MapsKt.mapOf(new Pair[]{TuplesKt.to("bundleType", bundleType), TuplesKt.to("message", message)}));
        event.setExtras(extra);
        event.track();
    }
    /**
     * The time is sent as text via String.valueOf under the key timestamp; for example, 1500
     * becomes "1500", whatever the caller measured.
     */
    public final void reportTrace(String traceFunc, String bundleName, long traceTime) {
        TrackerEvent event = new TrackerEvent();

        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        TrackerEvent.EventExtra extra = new TrackerEvent.EventExtra();
        extra.setName(traceFunc);
        extra.setParams(MapsKt.mapOf(new Pair[]{TuplesKt.to("bundleType", bundleName), TuplesKt.to("timestamp", String.valueOf(traceTime))}));
        event.setExtras(extra);
        event.track();
    }

    public final void reportFontState(String fontName, boolean fontResource, String fontResourceState) {
        Intrinsics.checkParameterIsNotNull(fontName, "fontName");
        Intrinsics.checkParameterIsNotNull(fontResourceState, "fontResourceState");
        // font_state carries the boolean fontResource argument. The key spellings are sent exactly
        // as written, so changing one changes what the event records.
        Map params = MapsKt.mapOf(new Pair[]{TuplesKt.to("font_name", fontName), TuplesKt.to("font_state", fontResource), TuplesKt.to("font_resourse_state", fontResourceState)});
        TrackerEvent event = new TrackerEvent();
        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        TrackerEvent.EventExtra extra = new TrackerEvent.EventExtra();
        extra.setName("react_font_init_state");
        extra.setParams(params);
        event.setExtras(extra);
        event.track();
    }

    public final void reportDownload(String bundleType, long traceTime) {
        Intrinsics.checkParameterIsNotNull(bundleType, "bundleType");
        reportTrace("rn_resource_download", bundleType, traceTime);
        System.currentTimeMillis();
    }

    public enum ResourceStatus {
        SUCCESS,

        DIFF_ERROR,

        BUNDLE_NOT_EXIST,

        DOWNLOAD_ERROR,

        UNZIP_ERROR;

    }
    public static final RnTracker INSTANCE = new RnTracker();
}
