package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.UserLiveState

/** A live row of a followed user in a note feed: the user and the room they are live in. */
data class FollowLive(
    var user: BaseUserBean = BaseUserBean(),
    var live: UserLiveState = UserLiveState(),
    @SerializedName("track_id") var trackId: String = ""
)
