/*
 * Reports resource cache activity as custom tracker events. Each track method builds a parameter
 * map for one named event and passes it to trackEventWithParams, which wraps the map in an
 * EventExtra and fires a CUSTOM_EVENT_TRACE TrackerEvent. Callers use the shared INSTANCE, and no
 * state is kept between calls. getStorageStats only gathers disk figures and returns them, leaving
 * any reporting to the caller.
 */
package disk.cache;

import java.util.Map;

import disk.cache.manage.DiskCacheMonitor;

import app.tracker.event.TraceType;
import app.tracker.event.TrackerEvent;
import app.tracker.event.TrackerEvent.EventExtra;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import res.cache.ResourceCacheManager;

import storage.util.StorageUtils;

public final class ResCacheTracker {
    public static final disk.cache.ResCacheTracker INSTANCE = new disk.cache.ResCacheTracker();

    /**
     * Besides the directory, this records the current ResourceCacheManager settings and measures
     * cacheDir with StorageUtils.getPathSize at call time, so the reported size reflects the
     * directory at that moment.
     */
    public final void trackInit(final String cacheDir) {
        Intrinsics.checkParameterIsNotNull(cacheDir, "cacheDir");
        trackEventWithParams("res_cache_manager_init", MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("cacheDir", cacheDir), TuplesKt.to("useDiskLruCache", Boolean.valueOf(ResourceCacheManager.INSTANCE.useDiskLruCache())), TuplesKt.to("maxResCacheSize", Integer.valueOf(ResourceCacheManager.INSTANCE.getMaxResCacheSize2())), TuplesKt.to("cacheDirSize", Long.valueOf(StorageUtils.getPathSize(cacheDir)))}));
    }

    /**
     * This is the default-argument entry point: bit 4 of mask marks params as omitted, so a mask
     * of 4 sends null and trackException adds no extra entries; other bits are ignored.
     */
    public static /* synthetic */ void trackException$default(disk.cache.ResCacheTracker tracker, String methodName, Throwable throwable, Map params, int mask, Object handler) {
        if ((mask & 4) != 0) {
            params = null;
        }
        tracker.trackException(methodName, throwable, params);
    }

    public final void trackException(String methodName, Throwable throwable, Map<String, String> map) {
        Intrinsics.checkParameterIsNotNull(methodName, "methodName");
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        // getLocalizedMessage can return null, and then exceptionCause is stored as a null value.
        Map paramsMap = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("methodName", methodName), TuplesKt.to("exceptionCause", throwable.getLocalizedMessage())});
        if (map != null) {
            // Caller entries are added last, so a caller key named methodName or exceptionCause
            // replaces the base value.
            paramsMap.putAll(map);
        }
        trackEventWithParams("res_cache_manager_exception", paramsMap);
    }

    public final void trackRebuildJournal(String cacheDir, int entryNumAfterRebuild, boolean isSuccess, String exceptionCause) {
        Intrinsics.checkParameterIsNotNull(cacheDir, "cacheDir");
        Pair[] pairs = new Pair[4];
        pairs[0] = TuplesKt.to("cacheDir", cacheDir);
        pairs[1] = TuplesKt.to("isSuccess", Boolean.valueOf(isSuccess));
        CharSequence charSequence = exceptionCause;
        // A null cause becomes an empty string, so this event always carries a string
        // exceptionCause.
        if (exceptionCause == null) {
            charSequence = "";
        }
        pairs[2] = TuplesKt.to("exceptionCause", charSequence);
        pairs[3] = TuplesKt.to("entryNumAfterRebuild", Integer.valueOf(entryNumAfterRebuild));
        trackEventWithParams("res_cache_manager_rebuild_journal", MapsKt.mutableMapOf(pairs));
    }

    public final void trackReadJournal(String cacheDir, int entryNum, long totalCacheSize, boolean isSuccess, String exceptionCause) {
        Intrinsics.checkParameterIsNotNull(cacheDir, "cacheDir");
        Pair[] pairs = new Pair[5];
        pairs[0] = TuplesKt.to("cacheDir", cacheDir);
        pairs[1] = TuplesKt.to("isSuccess", Boolean.valueOf(isSuccess));
        CharSequence charSequence = exceptionCause;
        // The same null-to-empty rule as the rebuild event applies, so both journal events have
        // the same field shape.
        if (exceptionCause == null) {
            charSequence = "";
        }
        pairs[2] = TuplesKt.to("exceptionCause", charSequence);
        pairs[3] = TuplesKt.to("entryNum", Integer.valueOf(entryNum));
        pairs[4] = TuplesKt.to("totalCacheSize", Long.valueOf(totalCacheSize));
        trackEventWithParams("res_cache_manager_read_journal", MapsKt.mutableMapOf(pairs));
    }

    /**
     * The before and after figures are reported side by side, so the amount freed is
     * sizeBeforeDelete minus sizeAfterDelete; for example, 500 and 300 mean 200 was freed.
     */
    public final void trackAutoDelete(String cacheDir, long sizeBeforeDelete, long sizeAfterDelete, int entryNumBeforeDelete, int entryNumAfterDelete) {
        Intrinsics.checkParameterIsNotNull(cacheDir, "cacheDir");
        trackEventWithParams("res_cache_manager_auto_delete", MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("cacheDir", cacheDir), TuplesKt.to("sizeBeforeDelete", Long.valueOf(sizeBeforeDelete)), TuplesKt.to("sizeAfterDelete", Long.valueOf(sizeAfterDelete)), TuplesKt.to("entryNumBeforeDelete", Integer.valueOf(entryNumBeforeDelete)), TuplesKt.to("entryNumAfterDelete", Integer.valueOf(entryNumAfterDelete))}));
    }

    /**
     * Sends an event that carries only its name, with no parameter map set.
     */
    public final void trackEvent(String eventName) {
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        TrackerEvent event = new TrackerEvent();
        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        EventExtra custom = new EventExtra();
        custom.setName(eventName);
        event.setExtras(custom);
        event.track();
    }

    /**
     * The values are read from DiskCacheMonitor and StorageUtils at call time, and this method
     * does not send them anywhere.
     */
    public final Map<String, Object> getStorageStats() {
        return MapsKt.mutableMapOf(new Pair[]{TuplesKt.to("totalStorage", DiskCacheMonitor.INSTANCE.getTotalSpace()), TuplesKt.to("freeStorage", DiskCacheMonitor.INSTANCE.getAvailableSpace()), TuplesKt.to("cacheSize", DiskCacheMonitor.INSTANCE.getDiskCacheSize()), TuplesKt.to("draftSize", DiskCacheMonitor.INSTANCE.getDraftSize()), TuplesKt.to("hint_space_not_enough_threshold", DiskCacheMonitor.INSTANCE.getHintSpaceNotEnoughThreshold()), TuplesKt.to("hint_space_not_enough_interval", DiskCacheMonitor.INSTANCE.getHintSpaceNotEnoughInterval()), TuplesKt.to("isSDCardEnable", StorageUtils.isExternalStorageMounted())});
    }

    /**
     * Unlike the other methods, this one does not check eventName for null, and it hands the map
     * to the event's extras as given.
     */
    public final void trackEventWithParams(String eventName, Map<String, ? extends Object> map) {
        TrackerEvent event = new TrackerEvent();
        event.setTraceType(TraceType.CUSTOM_EVENT_TRACE);
        EventExtra custom = new EventExtra();
        custom.setName(eventName);
        custom.setParams((Map) map);
        event.setExtras(custom);
        event.track();
    }
}
