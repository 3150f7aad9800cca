package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Who may see a note: [type] 1 only its author, 0 everyone, as the privacy menu sends it. */
data class Privacy(
    var type: Int = 0,
    @SerializedName("is_need_show") var isNeedShow: Boolean = false
) : Serializable {
    /** Only the author may see the note; it follows [type], which the privacy menu sets. */
    val isPrivate: Boolean get() = type == 1
}
