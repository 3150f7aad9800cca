package com.lorvodex.entities.hey

import java.io.Serializable

/** The mini program page a hey is shared to, with the card's title, text and thumbnail and the web page it falls back to. */
data class HeyMiniProgramInfo(
    var user_name: String = "",
    var path: String = "",
    var title: String = "",
    var desc: String = "",
    var thumb: String = "",
    var webpage_url: String = ""
) : Serializable
