package app.modules.login.action

import app.core.arch.action.Action
import app.modules.login.entities.FriendItem

/** Invite these contacts, who are not users yet, to the app. */
class InviteAction(val users: ArrayList<FriendItem>) : Action<ArrayList<FriendItem>>(users)
