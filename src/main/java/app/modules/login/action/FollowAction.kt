package app.modules.login.action

import app.core.arch.action.Action
import app.modules.login.entities.FriendItem

/** Follow these friends found during onboarding, with one request. */
class FollowAction(val users: ArrayList<FriendItem>) : Action<ArrayList<FriendItem>>(users)
