package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The notice shown over a note that breaks the rules, with its colours, icons and link. */
data class IllegalInfo(
    var status: Int = 0,
    var desc: String = "",
    var link: String = "",
    @SerializedName("font_color") var fontColor: String = "",
    @SerializedName("bg_color") var bgColor: String = "",
    var opacity: Float = 1f,
    @SerializedName("left_icon") var leftIcon: String = "",
    @SerializedName("right_icon") var rightIcon: String = "",
    @SerializedName("right_text") var rightText: String = "",
    @SerializedName("alert_message") var alertMessage: String? = null
) : Serializable
