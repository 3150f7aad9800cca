package app.core.entities.sticker

import app.tags.watermark.WeatherData
import lib.common.editor.sticker.BirthdayTagsType
import lib.core.sticker.model.StickerItem

/**
 * A water-mark sticker of the picker: its kind, the weather and city it shows, whether it is the
 * chosen one, and for a birthday mark which birthday style it takes.
 */
data class StickerData @JvmOverloads constructor(
    val type: StickerType,
    val weatherInfo: WeatherData = WeatherData(),
    var isSelect: Boolean = false,
    val city: String? = null,
    val birthdayTagsType: BirthdayTagsType? = null
) : StickerItem() {

    override val stickerId: String
        get() = type.typeStr

    override val stickerName: String
        get() = type.typeStr

    override val stickerType: Int
        get() = StickerItem.WATER_MARKER_TYPE
}
