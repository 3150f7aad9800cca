package com.lorvodex.matrix.v2.entities

import com.google.gson.annotations.SerializedName

/** A page of the users who voted for one option of a vote sticker, in the order they voted, and how many voted. */
data class VoteUserResult(
    @SerializedName("user_infos")
    val userInfos: ArrayList<VoteUserModel> = ArrayList(),
    @SerializedName("total_count")
    val totalCount: Int = 0
)
