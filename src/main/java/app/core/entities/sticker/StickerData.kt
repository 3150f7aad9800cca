package app.core.entities.sticker

import app.tags.watermark.WeatherData
import lib.common.editor.sticker.BirthdayTagsType
import lib.core.sticker.model.StickerItem

/**
 * A water-mark sticker of the picker: its kind, the weather and city it shows, whether it is the
 * chosen one, for a birthday mark which birthday style it takes, and whether it is a blank cell.
 */
data class StickerData @JvmOverloads constructor(
    val type: StickerType,
    val weatherInfo: WeatherData = WeatherData(),
    var isSelect: Boolean = false,
    val city: String? = null,
    val birthdayTagsType: BirthdayTagsType? = null,
    val space: Boolean = false
) : StickerItem(space) {

    override val stickerId: String
        get() = type.typeStr

    override val stickerName: String
        get() = type.typeStr

    override val stickerType: Int
        get() = StickerItem.WATER_MARKER_TYPE

    companion object {
        /** A blank cell that fills the last row of the water marks. */
        fun newSpaceWaterMarker(): StickerData = StickerData(StickerType.USER_STICKER, space = true)
    }
}
