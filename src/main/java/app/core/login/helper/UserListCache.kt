package app.core.login.helper

import app.core.login.recommend.RecommendUser

/** Keeps the users a find-friends page offered, checked or not, for the pages of the flow that come after it. */
object UserListCache {
    private val users = ArrayList<RecommendUser>()

    fun save(list: List<RecommendUser>) {
        users.clear()
        users.addAll(list)
    }

    fun get(): List<RecommendUser> = ArrayList(users)
}
