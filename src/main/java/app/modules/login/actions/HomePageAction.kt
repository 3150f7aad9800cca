package app.modules.login.actions

import app.core.arch.action.Action

/** Asks the sign-in flow to finish and go to the home page. */
class HomePageAction : Action<Unit>(Unit)
