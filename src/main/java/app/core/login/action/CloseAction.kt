package app.core.login.action

import app.core.arch.action.Action

/** Asks the screen to close. */
class CloseAction : Action<Unit>(Unit)
