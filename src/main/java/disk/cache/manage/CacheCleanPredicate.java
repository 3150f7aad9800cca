/*
 * Mapping step of the clean-cache flow. apply takes the controller's Unit, deletes under the
 * default resource cache path, and emits whether StorageUtils reported success.
 */
package disk.cache.manage;

import java.io.File;

import res.cache.ResourceCacheManager;
import storage.util.StorageUtils;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CacheCleanPredicate<T, R> implements Function<T, R> {
    public static final CacheCleanPredicate INSTANCE = new CacheCleanPredicate();

    public CacheCleanPredicate() {
    }

    public final boolean shouldCleanCache(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        StorageUtils.getCacheSize();
        // The false flag is passed straight to StorageUtils, and the returned boolean becomes the
        // emitted value.
        return StorageUtils.deleteRecursively(new File(ResourceCacheManager.getDefaultCachePath()), false);
    }

    @Override
    public R apply(T t) {
        return (R) Boolean.valueOf(shouldCleanCache((Unit) t));
    }
}
