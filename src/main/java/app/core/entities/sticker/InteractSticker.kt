package app.core.entities.sticker

import lib.core.sticker.model.StickerItem

/** An interactive sticker of the picker (a vote), with the image the picker shows for it. */
class InteractSticker(
    val type: InteractStickerType,
    val stickerImgUrl: String?,
    isSpace: Boolean = false
) : StickerItem(isSpace) {

    var id: String = ""

    override val stickerId: String
        get() = id

    override val stickerName: String
        get() = type.typeStr

    override val stickerType: Int
        get() = StickerItem.INTERACT_TYPE
}
