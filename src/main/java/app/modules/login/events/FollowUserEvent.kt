package app.modules.login.events

import app.core.login.recommend.RecommendUser

/** A row of a find-friends list was checked ([followed]) or unchecked. */
class FollowUserEvent(val user: RecommendUser, val position: Int, val followed: Boolean)
