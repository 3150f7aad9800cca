package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Who may see a note; [isPrivate] when only its author may. */
data class Privacy(
    var type: Int = 0,
    @SerializedName("is_private") var isPrivate: Boolean = false,
    @SerializedName("is_need_show") var isNeedShow: Boolean = false
) : Serializable
