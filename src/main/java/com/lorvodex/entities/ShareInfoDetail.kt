package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What the back end says a page is shared as: its link, title, description, cover [image] (the
 * cover share puts a freshly rendered one here), the [content] and follower count a tag's share
 * text quotes.
 */
data class ShareInfoDetail(
    var link: String = "",
    var title: String = "",
    var desc: String = "",
    var image: String = "",
    var content: String = "",
    @SerializedName("fans_total") var fansTotal: String = ""
) : Serializable {
    /** One extra action (report, delete, ...) that the share panel offers, by its [type]. */
    data class Operate(var type: String = "") : Serializable

    /** The extra actions the share panel offers for the page. */
    @SerializedName("function_entries")
    var functionEntries: List<Operate> = emptyList()

    /** The page's link inside the app, which a share into a chat opens. */
    @SerializedName("inner_link")
    var innerLink: String? = null
}
