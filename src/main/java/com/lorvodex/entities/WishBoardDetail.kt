package com.lorvodex.entities

import com.google.gson.annotations.SerializedName

/** A board (a named collection of notes) with its owner, cover and how many follow it. */
data class WishBoardDetail(
    var id: String = "",
    var name: String = "",
    var desc: String = "",
    var image: String = "",
    @SerializedName("cover_image") var coverImage: String = "",
    @SerializedName("share_link") var shareLink: String = "",
    var user: BaseUserBean = BaseUserBean(),
    var fans: Int = 0,
    var likes: Int = 0,
    var total: Int = 0,
    var isFollowed: Boolean = false
) : Cloneable {
    /** A shallow copy, for a list's diff that keeps the shown board as it was. */
    public override fun clone(): Any = copy()
}
