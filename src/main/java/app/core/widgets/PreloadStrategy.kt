package app.core.widgets

/**
 * Where a preloaded image is kept until it is shown. DEFULT (so named by its callers) fetches it into the disk
 * cache, to be decoded when a view asks for it.
 */
enum class PreloadStrategy {
    DEFULT
}
