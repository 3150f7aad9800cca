package app.action

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to a follow-lead request: which lead the note shows ("action"), and the
 * follow prompt's text, timing and type.
 */
data class ActionResult(
    @SerializedName("action") var action: String = "",
    @SerializedName("follow_info") var followInfo: FollowInfo? = null
) {
    data class FollowInfo(
        @SerializedName("video_follow_desc") var videoFollowDesc: String = "",
        @SerializedName("video_finish_lead_time") var videoFinishLeadTime: Float = 0f,
        @SerializedName("type") var type: String = ""
    )
}
