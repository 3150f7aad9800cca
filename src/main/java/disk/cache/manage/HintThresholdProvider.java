/*
 * Lazy initialiser for DiskCacheMonitor's low-space threshold, evaluated once on first access.
 */
package disk.cache.manage;

import app.core.base.utils.AppUtils;
import storage.util.StorageUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HintThresholdProvider extends Lambda<Long> implements Function0<Long> {
    public static final HintThresholdProvider INSTANCE = new HintThresholdProvider();

    public HintThresholdProvider() {
        super(0);
    }

    // Configured threshold in megabytes, converted to bytes; outside debug builds it is capped at 10000 MB.
    public final long getThresholdBytes() {
        long threshold = StorageUtils.getLongConfig("android_hint_space_not_enough_threshold", 0L) * 1048576L;
        // For example, 500 MB gives 524288000 bytes, while 20000 MB is cut to 10485760000 in
        // release builds. A missing config gives 0, so only a disk reporting zero available bytes
        // triggers a warning.
        return (AppUtils.isDebug() || threshold <= 10485760000L) ? threshold : 10485760000L;
    }

    @Override
    public Long invoke() {
        return getThresholdBytes();
    }
}
