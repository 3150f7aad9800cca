package com.lorvodex.entities.hey

import com.lorvodex.entities.BaseUserBean

/** A "hey" (a short daily post): its media, the picture shown while it loads, and its author. */
data class HeyItem(
    var id: String = "",
    var type: String = "",
    var url: String = "",
    var placeholder: String = "",
    var session_id: String = "",
    var user: BaseUserBean = BaseUserBean()
)
