package app.core.entities.sticker

/** The kinds of interactive stickers; [typeStr] is the sticker service's name for one. */
enum class InteractStickerType(val typeStr: String) {
    NULL(""),
    VOTE("vote_sticker")
}
