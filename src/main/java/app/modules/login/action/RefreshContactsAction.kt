package app.modules.login.action

import app.core.arch.action.Action

/** Read the phone's contacts again and ask which of them are users to follow. */
class RefreshContactsAction : Action<Unit>(Unit)
