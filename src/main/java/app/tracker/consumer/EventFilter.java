package app.tracker.consumer;

import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;

public class EventFilter {

    /**
     * Events whose enabled flag is false are never queued by ApmCenter.enqueueEvent.
     */
    public static boolean isReportable(TrackerEvent event) {
        return event.enabled;
    }

    /**
     * @param appPushBackgroundTime the timestamp to compare with.
     * @return true when at least 20 minutes have passed since the timestamp.
     */
    public static boolean isStale(long appPushBackgroundTime) {
        // 20 * 60 * 1000 = 1,200,000 ms. A timestamp in the future gives a negative diff and is
        // never stale.
        long cur = System.currentTimeMillis();
        long diff = cur - appPushBackgroundTime;
        return diff >= 20 * 60 * 1000;
    }

    /**
     * Checks only that extras is present, not its values.
     */
    public static boolean hasCostTime(TrackerEvent event) {
        return event.extras != null;
    }

    public static boolean isHookedHttpTrace(TrackerEvent event) {
        return event.payload != null && TraceType.HOOKED_HTTP_REQUEST_TRACE == event.traceType;
    }
}
