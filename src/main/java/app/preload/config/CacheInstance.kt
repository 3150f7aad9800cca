package app.preload.config

/**
 * One bundle whose React instance may be kept for reuse, unless disableInstanceCache turns that off.
 */
data class CacheInstance(
    val name: String?,
    val disableInstanceCache: Boolean
)
