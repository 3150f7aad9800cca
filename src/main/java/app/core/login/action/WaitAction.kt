package app.core.login.action

import app.core.arch.action.Action

/** Asks the presenter to submit what the user chose and wait for the answer. */
class WaitAction : Action<Unit>(Unit)
