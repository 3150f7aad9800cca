package shared.core.tags.library.config

import app.config.ConfigHolder

/** Switches of the dynamic (animated) sticker panel. */
object DynamicStickerConfig {

    /**
     * Whether dynamic stickers are shown and downloaded from their original file rather than
     * their GIF form (config value `Android_dynamic_sticker_original_url` 1).
     */
    fun useOriginalUrl(): Boolean =
        ConfigHolder.config().getValue("Android_dynamic_sticker_original_url", Int::class) == 1
}
