package app.core.login.action

import app.core.arch.action.Action

/** Asks the screen to load its content again. */
class RefreshAction : Action<Unit>(Unit)
