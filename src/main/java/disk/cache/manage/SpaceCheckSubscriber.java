/*
 * Source of the low-space check, subscribed by DiskCacheMonitor.checkLowSpace on the io scheduler.
 * Each subscription calls onNext exactly once. It clears the props directory, emits false inside
 * the interval since the last warning, and then re-reads disk totals and compares free space with
 * the threshold.
 */
package disk.cache.manage;

import java.io.File;

import storage.util.StorageUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class SpaceCheckSubscriber<T> implements ObservableOnSubscribe<Boolean> {
    public static final SpaceCheckSubscriber INSTANCE = new SpaceCheckSubscriber();

    // Emits true only when the check interval has passed and free space is at or below the threshold.
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "it");
        // Deletion happens on every subscription, before the interval check, so it runs even when
        // no warning can follow.
        StorageUtils.deleteRecursively$default(new File(DiskCacheMonitor.INSTANCE.getPropersPath()), false, 2, null);
        DiskCacheMonitor.refreshLastCheckTime(DiskCacheMonitor.INSTANCE);
        // For example, with a 7-day interval and the last warning 3 days ago, the check stops
        // here. With no stored time (0), the elapsed time equals the current epoch milliseconds,
        // which passes any smaller interval.
        if (System.currentTimeMillis() - DiskCacheMonitor.INSTANCE.getLastCheckTime() <= DiskCacheMonitor.INSTANCE.getHintSpaceNotEnoughInterval()) {
            emitter.onNext(Boolean.valueOf(false));
            return;
        }
        DiskCacheMonitor diskCacheMonitor = DiskCacheMonitor.INSTANCE;
        Long availableBytes = StorageUtils.getAvailableBytes();
        // A null reading becomes Long.MAX_VALUE, which exceeds any smaller threshold and so emits
        // false.
        diskCacheMonitor.setAvailableSpace(availableBytes != null ? availableBytes.longValue() : Long.MAX_VALUE);
        Long totalBytes = StorageUtils.getTotalBytes();
        DiskCacheMonitor.INSTANCE.setTotalSpace(totalBytes != null ? totalBytes.longValue() : Long.MAX_VALUE);
        if (DiskCacheMonitor.INSTANCE.getAvailableSpace() > DiskCacheMonitor.INSTANCE.getHintSpaceNotEnoughThreshold()) {
            emitter.onNext(Boolean.valueOf(false));
            return;
        }
        // availableSpace was just set, so refreshStats re-reads the disk totals only if that
        // reading was 0. It also refreshes the cache, draft and used sizes before true is emitted.
        DiskCacheMonitor.INSTANCE.refreshStats();
        emitter.onNext(Boolean.valueOf(true));
    }
}
