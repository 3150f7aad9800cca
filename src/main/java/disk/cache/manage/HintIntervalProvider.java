/*
 * Lazy initialiser for DiskCacheMonitor's warning interval, evaluated once on first access.
 */
package disk.cache.manage;

import app.core.base.utils.AppUtils;
import storage.util.StorageUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HintIntervalProvider extends Lambda<Long> implements Function0<Long> {
    public static final HintIntervalProvider INSTANCE = new HintIntervalProvider();

    public HintIntervalProvider() {
        super(0);
    }

    // Configured interval in days, converted to milliseconds; outside debug builds it is at least seven days.
    public final long getIntervalMillis() {
        long interval = StorageUtils.getLongConfig("android_hint_space_not_enough_interval", 0L) * 86400000L;
        // For example, a config of 3 days gives 259200000 ms, which release builds raise to
        // 604800000, while 10 days passes unchanged. A missing config gives 0, which debug builds
        // keep, so the warning can repeat on every check.
        if (AppUtils.isDebug() || interval >= 604800000L) {
            return interval;
        }
        return 604800000L;
    }

    @Override
    public Long invoke() {
        return getIntervalMillis();
    }
}
