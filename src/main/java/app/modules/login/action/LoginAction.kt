package app.modules.login.action

import app.core.arch.action.Action

/** Go on to the next page of the sign-in or onboarding flow. */
class LoginAction : Action<Unit>(Unit)
