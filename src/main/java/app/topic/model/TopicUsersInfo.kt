package app.topic.model

import com.google.gson.annotations.SerializedName

/** The users block of a topic page: a title, a link to all of them, and the users (some live). */
data class TopicUsersInfo(
    var title: String = "",
    @SerializedName("link_text") var linkText: String = "",
    @SerializedName("link_url") var linkUrl: String = "",
    @SerializedName("user_list") var userList: List<TopicUser> = emptyList()
) : TopicPlugin.PluginInfo {
    data class TopicUser(
        var id: String = "",
        var nickname: String = "",
        var subtitle: String = "",
        var image: String = "",
        var living: Boolean = false,
        @SerializedName("room_id") var roomId: String = "",
        @SerializedName("live_link") var liveLink: String = ""
    )
}
