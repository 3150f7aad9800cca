package app.core.common.action

import app.core.arch.action.Action

/** Asks the screen to show why it has nothing to show, in msg. */
class EmptyReasonEvent(val msg: String) : Action<String>(msg)
