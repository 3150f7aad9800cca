package app.modules.login.events

/** Posted on the event bus once a user has signed in; [isRegister] tells a new account from an existing one. */
class LoginEvent(val isRegister: Boolean = false)
