package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Whether a user is live now, and in which room; liveState 0 means not live. */
data class UserLiveState(
    @SerializedName("user_id") var userId: String = "",
    @SerializedName("room_id") var roomId: String = "",
    @SerializedName("live_state") var liveState: Int = 0,
    @SerializedName("live_link") var liveLink: String = "",
    @SerializedName("has_draw") var hasDraw: Boolean = false,
    @SerializedName("has_red_packet") var hasRedPacket: Boolean = false,
    @SerializedName("has_goods") var hasGoods: Boolean = false,
    /** The room's place in the list it is shown in. */
    var index: Int = 0
) : Serializable
