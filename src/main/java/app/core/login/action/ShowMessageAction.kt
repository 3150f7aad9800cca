package app.core.login.action

import app.core.arch.action.Action

/** Asks the screen to show its progress message; an empty message leaves the screen's own. */
class ShowMessageAction(val msg: String) : Action<String>(msg) {
    constructor() : this("")

    /** The defaults form: bit 1 of the mask leaves the message empty. */
    @Suppress("UNUSED_PARAMETER")
    constructor(msg: String?, mask: Int, marker: Any?) : this(if (mask and 1 != 0 || msg == null) "" else msg)
}
