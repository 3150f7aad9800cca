package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName

/** A tag under a note: its kind (1 topic, 2 place, 3 cooperation, 4 new product, 6 music), id, name, link and animation. */
data class FootTags(
    var type: Int = 0,
    var id: String = "",
    var name: String = "",
    var link: String = "",
    @SerializedName("anim_url") var animURL: String = ""
)
