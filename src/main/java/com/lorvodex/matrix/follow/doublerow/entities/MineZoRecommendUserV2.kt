package com.lorvodex.matrix.follow.doublerow.entities

import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.UserLiveState

/** A user recommended to follow, with a few of their notes and whether they are live now. */
data class MineZoRecommendUserV2(
    @SerializedName("user_id") var userId: String = "",
    var nickname: String = "",
    var images: String = "",
    var desc: String = "",
    @SerializedName("official_type") var officialType: Int = 0,
    var followed: Boolean = false,
    @SerializedName("track_id") var trackId: String = "",
    @SerializedName("note_list") var noteList: ArrayList<RecommendNote> = ArrayList(),
    @SerializedName("user_live_state") var userLiveState: UserLiveState? = null,
    /** Where the next page of recommended users starts after this one. */
    @SerializedName("cursor_score") var cursor: String = ""
)
