package com.lorvodex.matrix.v2.entities

/** A user who voted on a vote sticker; [cursor] is where the next page of voters starts. */
data class VoteUserModel(
    var id: String = "",
    var name: String = "",
    var desc: String = "",
    var image: String = "",
    var cursor: String? = null
)
