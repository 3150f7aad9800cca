package app.modules.login.actions

import app.core.arch.action.Action
import app.core.login.recommend.RecommendUser

/** Unfollow the users left unchecked on a find-friends page. */
class UnfollowUsersAction(val users: ArrayList<RecommendUser>) : Action<ArrayList<RecommendUser>>(users)
