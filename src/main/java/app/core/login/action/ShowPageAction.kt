package app.core.login.action

import app.core.arch.action.Action

/** A page of the sign-in flow was shown for the first time. */
class ShowPageAction : Action<Unit>(Unit)
