package app.feed.track

/**
 * The comment an event is about: its id, whether it answers another comment, its index in the
 * comment list, and the comment it answers and the root of its thread.
 */
data class CommentPageState(
    val commentId: String,
    val isSubComment: Boolean,
    val commentIndex: Int = -1,
    val targetCommentId: String? = null,
    val rootCommentId: String? = null
)
