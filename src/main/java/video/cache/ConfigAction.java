/*
 * Swaps in a new configuration: it releases the current strategy first, then takes an executor and
 * a strategy from the config. With DefaultCacheConfig each call builds new instances, so nothing
 * carries over.
 */
package video.cache;

import cache.config.CacheConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigAction extends Lambda<Unit> implements Function0<Unit> {
    public final CacheConfig $config;

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        CacheManager.INSTANCE.releaseCache();
        CacheManager.setExecutor(CacheManager.INSTANCE,  this.$config.getCacheExecutor());
        CacheManager.setStrategy( CacheManager.INSTANCE,  this.$config.getCacheStrategy());
    }

    public ConfigAction(CacheConfig config) {
        super(0);
        this.$config = config;
    }
}
