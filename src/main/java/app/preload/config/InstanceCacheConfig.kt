/*
 * Pairs a cap on instances with the list of cached instance entries.
 */
package app.preload.config

data class InstanceCacheConfig(
    val instancesLimit: Int,
    val cacheInstancesList: List<CacheInstance>
)
