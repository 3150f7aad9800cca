package com.lorvodex.entities

import android.text.SpannableStringBuilder
import com.google.gson.annotations.SerializedName

/**
 * A comment on a note, with its replies ([subComments], [subCommentCount] in all) and what it
 * answers ([targetComment], [parentComment]). [richContent] and [parseTimeStr] are the texts the
 * list builds from it to show.
 */
data class CommentBean(
    var id: String = "",
    var content: String = "",
    var user: BaseUserBean = BaseUserBean(),
    var time: Long = 0L,
    var liked: Boolean = false,
    @SerializedName("like_count") var likeCount: Int = 0,
    @SerializedName("track_id") var trackId: String = "",
    @SerializedName("show_tag") var showTag: String = "",
    @SerializedName("target_comment") var targetComment: CommentBean? = null,
    @SerializedName("target_comment_id") var targetCommentId: String = "",
    @SerializedName("parent_comment") var parentComment: CommentBean? = null,
    @SerializedName("parent_comment_id") var parentCommentId: String = "",
    @SerializedName("sub_comments") var subComments: ArrayList<CommentBean> = ArrayList(),
    @SerializedName("sub_comment_count") var subCommentCount: Int = 0
) {
    @Transient
    var richContent: SpannableStringBuilder = SpannableStringBuilder()

    @Transient
    var parseTimeStr: CharSequence = ""
}
