package com.lorvodex.matrix.minezo.entities

import android.text.StaticLayout
import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.BaseUserBean
import com.lorvodex.entities.CommentBean

/**
 * A post of a followed user in the trend feed: the user and their note(s), the comments shown under it, with the text layouts
 * the feed measures once for its collapsed, half and full description.
 */
data class FriendPostFeed(
    var user: BaseUserBean = BaseUserBean(),
    @SerializedName("note_list") override var noteList: ArrayList<NoteFeed> = ArrayList(),
    @SerializedName("friend_post_feed_index") var friendPostFeedIndex: Int = 0,
    @SerializedName("comment_list") var comment_list: ArrayList<CommentBean> = ArrayList(),
    var isFromFollow: Boolean = true
) : BaseNoteMineZo {
    @Transient
    var collapsedStaticLayout: StaticLayout? = null

    @Transient
    var halfLapCollapsedStaticLayout: StaticLayout? = null

    @Transient
    var fullExpandedStaticLayout: StaticLayout? = null

    @Transient
    var defaultTextLineCount: Int = 0

    @SerializedName("track_id")
    var trackId: String = ""

    /** The same track id under the server's name. */
    var track_id: String
        get() = trackId
        set(value) {
            trackId = value
        }

    @SerializedName("recommend_reason")
    var recommendReason: String = ""

    var cursor: String = ""

    /** Whether this post opens its page of the feed. */
    @Transient
    var isFirst: Boolean = false
}
