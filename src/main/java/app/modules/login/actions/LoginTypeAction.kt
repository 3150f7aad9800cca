package app.modules.login.actions

import app.core.arch.action.Action

/** Tells the sign-in flow which way the user signs in ([loginType], e.g. "logon_phone_password"). */
class LoginTypeAction(val loginType: String) : Action<String>(loginType)
