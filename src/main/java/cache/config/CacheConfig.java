package cache.config;

import video.cache.CacheExecutor;
import video.cache.CacheStrategy;

/**
 * 带缓存的实现方案配置
 */
public abstract class CacheConfig {

    /**
     * 提供可进行视频缓存的播放器以及对应的管理器
     */
    public abstract CacheExecutor getCacheExecutor();

    /**
     * 提供本管理器可使用的缓存模式
     * @see cache.prelru.SerialCacheStrategy
     */
    public abstract CacheStrategy getCacheStrategy();
}
