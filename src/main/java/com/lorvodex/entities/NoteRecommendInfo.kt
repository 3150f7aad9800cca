package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Why a note was recommended, with the track id of that recommendation. */
class NoteRecommendInfo : Serializable {
    @JvmField
    @SerializedName("track_id") var trackId: String? = null

    @JvmField
    var desc: String? = null

    @JvmField
    var icon: String? = null
}
