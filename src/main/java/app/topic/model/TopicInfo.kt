package app.topic.model

import app.share.ShareLinkInfo
import com.google.gson.annotations.SerializedName

/**
 * A topic page: its header ([pageInfo]), what a share of it carries, its note tabs, and the
 * plugin module linked to it ([moduleId] "" or "0" when none).
 */
data class TopicInfo(
    @SerializedName("module_id") var moduleId: String = "",
    @SerializedName("post_text") var postText: String = "",
    @SerializedName("page_info") var pageInfo: PageInfo? = null,
    @SerializedName("share_info") var shareInfo: ShareInfo? = null,
    @SerializedName("share_extra_info") var shareExtraInfo: List<ShareLinkInfo> = emptyList(),
    var tabs: List<Tab> = emptyList(),
    @SerializedName("plugin_list") var pluginList: List<String> = emptyList()
) {
    data class PageInfo(
        var name: String = "",
        var banner: String? = null,
        @SerializedName("discuss_num") var discussNum: Long = 0L,
        @SerializedName("view_num") var viewNum: Long = 0L,
        @SerializedName("is_followed") var isFollowed: Boolean = false
    )

    data class ShareInfo(
        var title: String = "",
        var desc: String = "",
        var link: String = "",
        var image: String = ""
    )

    /** A tab of the topic's notes; [value] is what the note list asks the server for. */
    data class Tab(var name: String = "", var value: String = "")

    /** A note of a topic's related-notes block. */
    class NoteItem : TopicPlugin.NoteItem()

    data class TopicNoteTab(
        @SerializedName("tab_name") var tabName: String = "",
        @SerializedName("note_list") var noteList: List<NoteItem> = emptyList()
    )

    /** The related-notes block shown under a topic, titled, with a link and its note tabs. */
    open class RelatedTopicsAltInfo(
        var title: String = "",
        @SerializedName("link_name") var linkName: String = "",
        @SerializedName("link_url") var linkUrl: String = "",
        @SerializedName("note_tab_list") var noteTabList: List<TopicNoteTab> = emptyList()
    )

    /** The related-topics block: a title, a link to all of them, and the topics. */
    open class RelatedTopicsInfo(
        var title: String = "",
        @SerializedName("link_text") var linkText: String = "",
        @SerializedName("link_url") var linkUrl: String = "",
        @SerializedName("topic_list") var topicList: List<RelatedTopic> = emptyList()
    ) {
        open class Item(
            @SerializedName("page_id") var pageId: String = "",
            @SerializedName("topic_link") var topicLink: String = ""
        )

        class RelatedTopic(
            @SerializedName("topic_name") var topicName: String = "",
            @SerializedName("topic_image") var topicImage: String = "",
            @SerializedName("discuss_num") var discussNum: Int = 0
        ) : Item()
    }
}
