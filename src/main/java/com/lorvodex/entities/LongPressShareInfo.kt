package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** What the share panel offers when one image of a note is long-pressed: its extra actions (save, search by image). */
data class LongPressShareInfo(
    @SerializedName("function_entries") var functionEntries: List<ShareInfoDetail.Operate> = emptyList()
) : Serializable
