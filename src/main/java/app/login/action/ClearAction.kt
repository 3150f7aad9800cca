package app.login.action

import app.core.arch.action.Action

/** Start a search over: its next request is for the first page. */
class ClearAction : Action<Unit>()
