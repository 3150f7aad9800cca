package app.loginflow.action

import app.core.arch.action.Action

/** The base-info page's name (and avatar) are in the login model: upload them. */
class SubmitAction : Action<Unit>(Unit)
