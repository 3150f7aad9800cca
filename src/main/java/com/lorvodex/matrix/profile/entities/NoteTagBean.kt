package com.lorvodex.matrix.profile.entities

import com.google.gson.annotations.SerializedName

/** A tag that filters a user's notes, with how many notes it holds and whether it is chosen. */
data class NoteTagBean(
    var id: String = "",
    var name: String = "",
    @SerializedName("notes_count") var notesCount: Int = 0,
    var checked: Boolean = false
)
