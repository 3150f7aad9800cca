package lib.core.sticker.model

/**
 * One entry of the sticker picker: an emoji, a library sticker, a Neptune or interactive sticker,
 * a water mark, or a blank [isSpace] cell that fills a row. [stickerType] is one of the
 * companion's types.
 */
abstract class StickerItem(val isSpace: Boolean = false) {

    abstract val stickerId: String

    abstract val stickerName: String

    abstract val stickerType: Int

    /** The picker tab the sticker was chosen from, for tracking. */
    open var firstCategory: String = ""

    open var subCategory: String = ""

    /** 1 for an animated sticker, 0 for a still one. */
    open var dynamicType: Int = 0

    companion object {
        val EMOJI_TYPE = 1
        val STICKER_LIB_TYPE = 2
        val NEPTUNE_TYPE = 3
        val INTERACT_TYPE = 4
        val WATER_MARKER_TYPE = 5
        val SERVER_WATER_MARKER = 6
    }
}
