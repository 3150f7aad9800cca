package com.lorvodex.entities.hey

import com.lorvodex.entities.BaseUserBean
import java.io.Serializable

/** A "hey" (a short daily post): its media (type 1 an image, 2 a video), the picture shown while it loads, its author and the mini program page it is shared to. */
data class HeyItem(
    var id: String = "",
    var type: Int = 0,
    var url: String = "",
    var placeholder: String = "",
    var session_id: String = "",
    var user: BaseUserBean = BaseUserBean(),
    var mini_program_info: HeyMiniProgramInfo? = null
) : Serializable {
    /** The clock-in this hey records, when it is one. */
    var punch: HeyPunchInfo? = null
}
