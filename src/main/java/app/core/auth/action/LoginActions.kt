package app.core.auth.action

import app.core.arch.action.Action

/** Text a code to the phone on the page. */
class CheckCodeAction : Action<Unit>()

/** Check the code the user typed, then sign in or sign up with it. */
class VerifyCodeAction : Action<Unit>()

/** Go back from the page. */
class BackPressAction : Action<Unit>()

/** Show the sign-in page of type [first] (e.g. "logon_phone_password", "reset_password"); [second]: from the problems menu. */
class NavigateAction(val first: String, val second: Boolean) : Action<String>(first) {
    val pageCode: String get() = first
    val flag: Boolean get() = second
}

/** Set the password the reset page holds, on the strength of the code the phone was proved with. */
class StartResetAction : Action<Unit>()
