package app.core.widgets.dialog.common

/** What a CommonDialog shows: an optional icon, a title, a message and its buttons. */
class DialogConfig(
    val iconRes: Int = 0,
    val title: String = "",
    val message: String = "",
    val buttons: List<DialogButton> = emptyList()
) {
    /** The form Java callers use when they leave the icon out (bit 0 of mask): it is then none. */
    @Suppress("UNUSED_PARAMETER")
    constructor(iconRes: Int, title: String, message: String, buttons: List<DialogButton>, mask: Int, marker: Any?) :
        this(if (mask and 1 != 0) 0 else iconRes, title, message, buttons)
}
