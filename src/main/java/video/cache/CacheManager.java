/*
 * Singleton entry point for video caching. Each public call wraps its work in an action and runs
 * it through runOnCacheThread, which simply invokes it on the calling thread. The static
 * initializer applies DefaultCacheConfig, so executor and strategy are set before any other call,
 * and replacing the config releases the old strategy first. The static getters throw if a field is
 * unset, while getStrategyOrNull lets release run before the first configuration.
 */
package video.cache;

import java.util.List;

import cache.config.CacheConfig;
import cache.config.DefaultCacheConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 视频缓存工具
 */
public final class CacheManager {
    
    public final void cacheRequests(CacheRequest... reqArray) {
        // Varargs are copied into a list and go through cacheList.
        cacheList(kotlin.collections.ArraysKt.toList(reqArray));
    }

    public final void setConfig(CacheConfig config) {
        runOnCacheThread(new ConfigAction(config));
    }

    public final void cacheList(List<? extends CacheRequest> reqList) {
        runOnCacheThread(new ListCacheAction(reqList));
    }

    public final void stopCache() {
        runOnCacheThread(StopAction.INSTANCE);
    }

    public final void releaseCache() {
        runOnCacheThread(ReleaseAction.INSTANCE);
    }

    /**
     * Runs the action synchronously on the caller's thread; no thread switch happens here.
     */
    public final void runOnCacheThread(Function0<Unit> action) {
        action.invoke();
    }


    public CacheManager() {
    }

    public static final CacheManager INSTANCE = new CacheManager();
    public static CacheExecutor executor;
    public static CacheStrategy strategy;

    static {
        // INSTANCE is assigned above, so the config action can reach it while the class is still
        // initializing.
        INSTANCE.setConfig(new DefaultCacheConfig());
    }
    
    public static final CacheExecutor getExecutor(CacheManager manager) {
        CacheExecutor cacheExecutor = executor;
        if (cacheExecutor != null) {
            return cacheExecutor;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cacheExecutor");
            throw null;
        }
    }

    public static final void setExecutor(CacheManager manager, CacheExecutor value) {
        executor = value;
    }

    public static final void setStrategy(CacheManager manager, CacheStrategy value) {
        strategy = value;
    }

    public static final CacheStrategy getStrategyOrNull(CacheManager manager) {
        return strategy;
    }

    public static final CacheStrategy getStrategy(CacheManager manager) {
        CacheStrategy cacheStrategy = strategy;
        if (cacheStrategy != null) {
            return cacheStrategy;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cacheStrategy");
            throw null;
        }
    }
}
