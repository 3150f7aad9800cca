package com.lorvodex.matrix.noteguide

import com.google.gson.annotations.SerializedName

/** The card that invites a user to post a note, shown in their note list. */
data class GrowthNoteGuiderBean(
    var title: String = "",
    var subtitle: String = "",
    var icon: String = "",
    @SerializedName("action_text") var actionText: String = ""
)
