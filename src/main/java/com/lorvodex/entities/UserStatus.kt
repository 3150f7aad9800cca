package com.lorvodex.entities

import com.google.gson.annotations.SerializedName

/**
 * Where the signed-in user's friends can be found: the phone contacts (how many of them use the app, with the line
 * the friend banner shows for them) and Weibo (its friends, those of them on the app, and whether it is linked).
 */
data class UserStatus(
    var contact: Contact? = null,
    @SerializedName("contact_user_count") var contactUserCount: Int = 0,
    @SerializedName("weibo_friend_count") var weiboFriendCount: Int = 0,
    @SerializedName("weibo_user_count") var weiboUserCount: Int = 0,
    @SerializedName("weibo_authorized") var weiboAuthorized: Boolean = false
) {
    fun hasWeiboAuthorized(): Boolean = weiboAuthorized

    /** The phone contacts' part: how many friends were found there, and the line that tells it. */
    data class Contact(
        @JvmField @SerializedName("friend_count") var friendCount: Int = 0,
        @JvmField var desc: String = ""
    )
}
