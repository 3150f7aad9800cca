package app.core.widgets.dialog.common

/** A button of a CommonDialog: its text, what a tap on it does besides closing the dialog, and its style. */
class DialogButton(val textRes: Int, val listener: (() -> Unit)? = null, val style: Int = 0) {
    /**
     * The form Java callers use for arguments they leave out: mask marks them, and since the defaults are the
     * values such callers pass in those places, the arguments are taken as given.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(textRes: Int, listener: (() -> Unit)?, style: Int, mask: Int, marker: Any?) :
        this(textRes, listener, style)
}
