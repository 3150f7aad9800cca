package com.lorvodex.entities

/** Whether a user is live now, and in which room; liveState 0 means not live. */
data class UserLiveState(
    var userId: String = "",
    var roomId: String = "",
    var liveState: Int = 0,
    var liveLink: String = "",
    var hasDraw: Boolean = false,
    var hasRedPacket: Boolean = false,
    var hasGoods: Boolean = false
)
