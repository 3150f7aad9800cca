package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The "next step" a note offers under it (use this filter, prop, music or album, or buy the goods
 * shown); [type] tells which one of them is set.
 */
data class NoteNextStep(
    var type: Int = 0,
    var title: String = "",
    var icon: String = "",
    var link: String = "",
    var prop: Prop? = null,
    var album: Album? = null,
    var filter: Filter? = null,
    var music: Music? = null,
    var goods: Goods? = null
) : Serializable {
    data class Prop(@SerializedName("prop_id") var propId: String = "") : Serializable

    data class Album(@SerializedName("album_id") var albumId: String = "") : Serializable

    data class Filter(@SerializedName("filter_id") var filterId: String = "") : Serializable

    data class Music(@SerializedName("music_id") var musicId: String = "") : Serializable

    data class Goods(var num: Int = 0, @SerializedName("bridge_type") var bridgeType: Int = 0) : Serializable
}
