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

/**
 * Reports resource cache events as custom tracker events. Each method builds an event name and a
 * parameter map and tracks it immediately.
 */
public final class ResCacheTracker {
    public static final disk.cache.ResCacheTracker INSTANCE = new disk.cache.ResCacheTracker();

    public final void trackInit(final String cacheDir) {
        Intrinsics.checkParameterIsNotNull(cacheDir, "cacheDir");
        // Measuring cacheDirSize walks the whole directory on the calling thread before the event
        // is sent.
        trackEventWithParams("res_cache_manager_init", MapsKt.mutableMapOf(new Pair[]{TuplesKt.to((Object) "cacheDir", (Object) cacheDir), TuplesKt.to((Object) "useDiskLruCache", (Object) Boolean.valueOf(ResourceCacheManager.INSTANCE.useDiskLruCache())), TuplesKt.to((Object) "maxResCacheSize", (Object) Integer.valueOf(ResourceCacheManager.INSTANCE.getMaxResCacheSize2())), TuplesKt.to((Object) "cacheDirSize", (Object) Long.valueOf(StorageUtils.getPathSize(cacheDir)))}));
    }

    /**
     * Bit 4 of mask replaces any passed params with null, so only the method name and the
     * exception message are reported.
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
        Map paramsMap = MapsKt.mutableMapOf(new Pair[]{TuplesKt.to((Object) "methodName", (Object) methodName), TuplesKt.to((Object) "exceptionCause", (Object) throwable.getLocalizedMessage())});
        // Caller entries are added last, so a caller key named methodName or exceptionCause
        // replaces the built-in value.
        if (map != null) {
            paramsMap.putAll(map);
        }
        trackEventWithParams("res_cache_manager_exception", paramsMap);
    }

    public final void trackRebuildJournal(String cacheDir, int entryNumAfterRebuild, boolean isSuccess, String exceptionCause) {
        Intrinsics.checkParameterIsNotNull(cacheDir, "cacheDir");
        Pair[] pairs = new Pair[4];
        pairs[0] = TuplesKt.to((Object) "cacheDir", (Object) cacheDir);
        pairs[1] = TuplesKt.to((Object) "isSuccess", (Object) Boolean.valueOf(isSuccess));
        CharSequence charSequence = exceptionCause;
        // A null cause is reported as an empty string, so the exceptionCause parameter is always
        // present.
        if (exceptionCause == null) {
            charSequence = "";
        }
        pairs[2] = TuplesKt.to((Object) "exceptionCause", charSequence);
        pairs[3] = TuplesKt.to((Object) "entryNumAfterRebuild", (Object) Integer.valueOf(entryNumAfterRebuild));
        trackEventWithParams("res_cache_manager_rebuild_journal", MapsKt.mutableMapOf(pairs));
    }

    public final void trackReadJournal(String cacheDir, int entryNum, long totalCacheSize, boolean isSuccess, String exceptionCause) {
        Intrinsics.checkParameterIsNotNull(cacheDir, "cacheDir");
        Pair[] pairs = new Pair[5];
        pairs[0] = TuplesKt.to((Object) "cacheDir", (Object) cacheDir);
        pairs[1] = TuplesKt.to((Object) "isSuccess", (Object) Boolean.valueOf(isSuccess));
        CharSequence charSequence = exceptionCause;
        // Same rule as the rebuild event: a null cause becomes an empty string.
        if (exceptionCause == null) {
            charSequence = "";
        }
        pairs[2] = TuplesKt.to((Object) "exceptionCause", charSequence);
        pairs[3] = TuplesKt.to((Object) "entryNum", (Object) Integer.valueOf(entryNum));
        pairs[4] = TuplesKt.to((Object) "totalCacheSize", (Object) Long.valueOf(totalCacheSize));
        trackEventWithParams("res_cache_manager_read_journal", MapsKt.mutableMapOf(pairs));
    }

    public final void trackAutoDelete(String cacheDir, long sizeBeforeDelete, long sizeAfterDelete, int entryNumBeforeDelete, int entryNumAfterDelete) {
        Intrinsics.checkParameterIsNotNull(cacheDir, "cacheDir");
        trackEventWithParams("res_cache_manager_auto_delete", MapsKt.mutableMapOf(new Pair[]{TuplesKt.to((Object) "cacheDir", (Object) cacheDir), TuplesKt.to((Object) "sizeBeforeDelete", (Object) Long.valueOf(sizeBeforeDelete)), TuplesKt.to((Object) "sizeAfterDelete", (Object) Long.valueOf(sizeAfterDelete)), TuplesKt.to((Object) "entryNumBeforeDelete", (Object) Integer.valueOf(entryNumBeforeDelete)), TuplesKt.to((Object) "entryNumAfterDelete", (Object) Integer.valueOf(entryNumAfterDelete))}));
    }

    /**
     * Tracks only the event name, with no parameters.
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
     * Only builds the statistics map; nothing is tracked here.
     */
    public final Map<String, Object> getStorageStats() {
        return MapsKt.mutableMapOf(new Pair[]{TuplesKt.to((Object) "totalStorage", (Object) DiskCacheMonitor.INSTANCE.getTotalSpace()), TuplesKt.to((Object) "freeStorage", (Object) DiskCacheMonitor.INSTANCE.getAvailableSpace()), TuplesKt.to((Object) "cacheSize", (Object) DiskCacheMonitor.INSTANCE.getDiskCacheSize()), TuplesKt.to((Object) "draftSize", (Object) DiskCacheMonitor.INSTANCE.getDraftSize()), TuplesKt.to((Object) "hint_space_not_enough_threshold", (Object) DiskCacheMonitor.INSTANCE.getHintSpaceNotEnoughThreshold()), TuplesKt.to((Object) "hint_space_not_enough_interval", (Object) DiskCacheMonitor.INSTANCE.getHintSpaceNotEnoughInterval()), TuplesKt.to((Object) "isSDCardEnable", (Object) StorageUtils.isExternalStorageMounted())});
    }

    /**
     * Shared by every event that has parameters; the map is handed to setParams as given.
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
