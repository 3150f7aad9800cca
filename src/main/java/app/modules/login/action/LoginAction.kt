package app.modules.login.action

import app.modules.login.actions.ManagerAction

/** Go on to the next page of the sign-in or onboarding flow; the flow's manager carries it out. */
class LoginAction : ManagerAction<Unit, Unit>(Unit, Unit)
