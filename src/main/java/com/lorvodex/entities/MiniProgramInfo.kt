package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The mini program page a note, user or page is shared to: the program's [userName], the page [path] and its web fallback. */
data class MiniProgramInfo(
    @SerializedName("user_name") var userName: String = "",
    var path: String = "",
    @SerializedName("webpage_url") var webPageUrl: String = "",
    var desc: String = "",
    @SerializedName("share_title") var shareTitle: String = ""
) : Serializable {
    /** The cover image of the mini program card. */
    var thumb: String = ""

    /** The banner behind a user's mini program card. */
    var banner: String = ""
}
