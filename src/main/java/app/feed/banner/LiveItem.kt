/*
 * Gson model of one live entry with display fields, a status code and several ids.
 */
package app.feed.banner

import com.google.gson.annotations.SerializedName

/**
 * Only id is var and has no SerializedName, so it can be reassigned after parsing.
 */
data class LiveItem(
        val title: String = "",
        val image: String = "",
        val link: String = "",
        @SerializedName("kol_name") val kolName: String = "",
        val avatar: String = "",
        val status: Int = 0,
        @SerializedName("live_id") val liveId: String = "",
        @SerializedName("user_id") val userId: String = "",
        @SerializedName("anchor_id") val anchorId: String = "",
        var id: String = ""
)
