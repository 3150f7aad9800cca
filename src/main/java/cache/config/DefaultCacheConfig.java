/*
 * Default configuration that pairs a PreLruCacheExecutor with a SerialCacheStrategy; each getter
 * call builds a new instance rather than returning a shared one.
 */
package cache.config;

import cache.prelru.PreLruCacheExecutor;
import cache.prelru.SerialCacheStrategy;
import video.cache.CacheExecutor;
import video.cache.CacheStrategy;

public final class DefaultCacheConfig extends CacheConfig {

    @Override
    public CacheExecutor getCacheExecutor() {
        return new PreLruCacheExecutor();
    }

    @Override
    public CacheStrategy getCacheStrategy() {
        return new SerialCacheStrategy();
    }
}
