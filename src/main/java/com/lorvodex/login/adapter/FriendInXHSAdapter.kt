package com.lorvodex.login.adapter

import android.content.Context
import app.core.login.recommend.RecommendUser
import app.modules.login.entities.FriendItem

/**
 * The contacts' friends already in the app that onboarding offers to follow: a row's check only marks its user, and
 * the page follows the checked ones when it goes on.
 */
class FriendInXHSAdapter(context: Context, data: ArrayList<Any>) : FindUserAdapter(context, data) {

    override fun onCheck(user: RecommendUser, position: Int, checked: Boolean) {
        user.checked = checked
    }

    fun getCheckedFriends(): ArrayList<FriendItem> =
        ArrayList(getCheckedUsers().map { FriendItem(it.userId.orEmpty(), it.trackId) })

    fun getUncheckedFriends(): ArrayList<RecommendUser> = getUncheckedUsers()
}
