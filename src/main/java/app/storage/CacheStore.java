package app.storage;

/**
 * kv存储
 */
public interface CacheStore {
}
