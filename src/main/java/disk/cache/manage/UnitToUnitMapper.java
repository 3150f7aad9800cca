/*
 * Mapping step for cache-size updates. apply null-checks its Unit input, refreshes
 * DiskCacheMonitor's stats and emits Unit, so subscribers learn only that the refresh finished.
 */
package disk.cache.manage;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UnitToUnitMapper<T, R> implements Function<T, R> {
    public static final UnitToUnitMapper INSTANCE = new UnitToUnitMapper();

    public UnitToUnitMapper() {
    }

    public final void clearPendingDrafts(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        DiskCacheMonitor.INSTANCE.refreshStats();
    }

    @Override
    public R apply(T t) {
        clearPendingDrafts((Unit) t);
        return (R) Unit.INSTANCE;
    }
}
