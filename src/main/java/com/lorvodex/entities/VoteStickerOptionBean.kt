package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One answer of a vote sticker and how many picked it. */
data class VoteStickerOptionBean(
    @SerializedName("option_id") var optionId: String = "",
    @SerializedName("option_desc") var optionDesc: String = "",
    var count: Int = 0
) : Serializable
