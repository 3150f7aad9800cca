package com.lorvodex.entities.hey

import com.lorvodex.entities.BaseUserBean

/** A "hey" (a short daily post): its media, the picture shown while it loads, its author and the mini program page it is shared to. */
data class HeyItem(
    var id: String = "",
    var type: String = "",
    var url: String = "",
    var placeholder: String = "",
    var session_id: String = "",
    var user: BaseUserBean = BaseUserBean(),
    var mini_program_info: HeyMiniProgramInfo? = null
)
