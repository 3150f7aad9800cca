package app.modules.login.actions

import app.core.arch.action.Action

/** Match the phone's contacts with users and go on to the page that fits what was found. */
class LoadContactsAction : Action<Unit>(Unit)
