/*
 * Keeps the disk figures in one process-wide singleton whose static volatile fields are written by
 * background work and read on the main thread by the presenter. refreshStats fills the figures,
 * and scheduleSizeCheck hands it to a background task. checkLowSpace runs SpaceCheckSubscriber on
 * the io scheduler and passes its answer to LowSpaceConsumer on the main thread. The props path,
 * warning threshold and warning interval are lazy values, each computed once per process on first
 * access.
 */
package disk.cache.manage;

import com.lorvodex.xhstheme.arch.BaseActivity;

import comm.event.ServiceRegistry;
import app.storage.KeyValueStore;
import res.cache.ResourceCacheManager;
import storage.util.CrashLogger;
import storage.util.StorageUtils;
import app.utils.async.SchedulerProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import modules.draft.core.api.services.DraftService;

// Holds the disk usage figures and decides when to warn about low free space.
public final class DiskCacheMonitor {
    /**
     * Property descriptors that the lazy getters below look up by index: 1 for the props path, 2
     * for the threshold, 3 for the interval.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiskCacheMonitor.class), "LOCAL_DRAFT_PATH", "getLOCAL_DRAFT_PATH()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiskCacheMonitor.class), "PROPERS_PATH", "getPROPERS_PATH()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiskCacheMonitor.class), "hint_space_not_enough_threshold", "getHint_space_not_enough_threshold()J")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DiskCacheMonitor.class), "hint_space_not_enough_interval", "getHint_space_not_enough_interval()J"))};
    public static final DiskCacheMonitor INSTANCE = new DiskCacheMonitor();

    /**
     * A zero total is treated as unread by the presenter's updateDiskUsage. A zero availableSpace
     * makes refreshStats read both availableSpace and totalSpace again.
     */
    public static volatile long totalSpace = 0;
    public static volatile long availableSpace = 0;
    public static volatile long usedSpace = 0;
    public static volatile long diskCacheSize = 0;
    public static volatile long draftSize = 0;
    public static final Lazy propersPath$delegate;
    public static final Lazy hintSpaceNotEnoughThreshold$delegate;
    public static final Lazy hintSpaceNotEnoughInterval$delegate;
    /**
     * Holds the time of the last shown warning in epoch milliseconds, mirrored from the store key
     * last_check_time; 0 means no time is recorded.
     */
    public static long lastCheckTime = 0;

    /**
     * Static helper that reloads lastCheckTime from the store. SpaceCheckSubscriber calls it
     * before comparing times, so it sees a time written by an earlier warning.
     */
    public static final void refreshLastCheckTime(DiskCacheMonitor monitor) {
        monitor.loadLastCheckTime();
    }

    public final void setTotalSpace(long total) {
        totalSpace = total;
    }

    public final long getTotalSpace() {
        return totalSpace;
    }

    public final void setAvailableSpace(long available) {
        availableSpace = available;
    }

    public final long getAvailableSpace() {
        return availableSpace;
    }

    public final void setUsedSpace(long used) {
        usedSpace = used;
    }

    public final long getUsedSpace() {
        return usedSpace;
    }

    public final void setDiskCacheSize(long size) {
        diskCacheSize = size;
    }

    public final long getDiskCacheSize() {
        return diskCacheSize;
    }

    public final long getDraftSize() {
        return draftSize;
    }

    /**
     * PropersPathProvider computes the value on the first call, and later calls reuse it.
     */
    public final String getPropersPath() {
        Lazy propersPath = propersPath$delegate;
        KProperty property = $$delegatedProperties[1];
        return (String) propersPath.getValue();
    }

    /**
     * The threshold is in bytes and is read from config once, so later config changes are not seen
     * in this process.
     */
    public final long getHintSpaceNotEnoughThreshold() {
        Lazy delegate = hintSpaceNotEnoughThreshold$delegate;
        KProperty property = $$delegatedProperties[2];
        return ((Number) delegate.getValue()).longValue();
    }

    public final long getHintSpaceNotEnoughInterval() {
        Lazy delegate = hintSpaceNotEnoughInterval$delegate;
        KProperty property = $$delegatedProperties[3];
        return ((Number) delegate.getValue()).longValue();
    }

    public final void setLastCheckTime(long time) {
        lastCheckTime = time;
    }

    public final long getLastCheckTime() {
        return lastCheckTime;
    }

    /**
     * Hands refreshStats to SchedulerProvider as a task named getSize.
     */
    public final void scheduleSizeCheck() {
        SchedulerProvider.submit(new DiskSizeRefreshTask("getSize"), null, 2, null);
    }

    /**
     * Reads storage and draft sizes synchronously; both callers shown here run it from a
     * background task or the io scheduler.
     */
    public final void refreshStats() {
        // Disk totals are read only while availableSpace is still 0, so later calls keep the
        // earlier values unless a setter replaces them. A null reading becomes Long.MAX_VALUE.
        if (availableSpace == 0) {
            Long availableBytes = StorageUtils.getAvailableBytes();
            availableSpace = availableBytes != null ? availableBytes.longValue() : Long.MAX_VALUE;
            Long totalBytes = StorageUtils.getTotalBytes();
            totalSpace = totalBytes != null ? totalBytes.longValue() : Long.MAX_VALUE;
        }
        diskCacheSize = StorageUtils.getPathSize(ResourceCacheManager.getDefaultCachePath());
        // If the draft service is not registered or returns null, draftSize keeps its previous
        // value.
        DraftService draftService = (DraftService) ServiceRegistry.getService(DraftService.class);
        Long allDraftSizeSync = draftService != null ? draftService.getAllDraftSizeSync() : null;
        if (allDraftSizeSync != null) {
            draftSize = allDraftSizeSync.longValue();
        }
        usedSpace = StorageUtils.getCacheSize();
    }

    /**
     * Does nothing unless external storage is mounted and storage permission is granted.
     * AutoDispose ties the subscription to the activity's lifecycle, and errors are passed to
     * CrashLogger.logError through FunctionConsumer.
     */
    public final void checkLowSpace(BaseActivity baseActivity) {
        Intrinsics.checkParameterIsNotNull(baseActivity, "activity");
        if (StorageUtils.isExternalStorageMounted() && StorageUtils.isStoragePermissionGranted()) {
            Observable<Boolean> observable = Observable.create(SpaceCheckSubscriber.INSTANCE).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create(Observ…dSchedulers.mainThread())");
            Object proxy = observable.as(AutoDispose.autoDisposable(baseActivity));
            Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
            ((ObservableSubscribeProxy) proxy).subscribe(new LowSpaceConsumer(baseActivity), new FunctionConsumer(new ErrorLoggingFunction(CrashLogger.instance)));
        }
    }

    /**
     * Falls back to 0 when no time is stored, which lets SpaceCheckSubscriber's interval check
     * pass.
     */
    public final void loadLastCheckTime() {
        lastCheckTime = KeyValueStore.getDefault().getLong("last_check_time", 0L);
    }

    static {
        LazyKt.lazy(CapaPathProvider.INSTANCE);
        // Each lazy holds a provider singleton that runs only on the first getter call, not during
        // class initialisation.
        propersPath$delegate = LazyKt.lazy(PropersPathProvider.INSTANCE);
        hintSpaceNotEnoughThreshold$delegate = LazyKt.lazy(HintThresholdProvider.INSTANCE);
        hintSpaceNotEnoughInterval$delegate = LazyKt.lazy(HintIntervalProvider.INSTANCE);
    }
}
