package app.modules.login.actions

import app.core.arch.action.Action
import app.core.login.recommend.RecommendUser

/** Follow the users checked on a find-friends page. */
class FollowUsersAction(val users: ArrayList<RecommendUser>) : Action<ArrayList<RecommendUser>>(users)
