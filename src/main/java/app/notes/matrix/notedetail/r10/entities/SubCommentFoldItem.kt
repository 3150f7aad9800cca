package app.notes.matrix.notedetail.r10.entities

/**
 * The "more replies" bar under the comment [commentId]: the replies after [startId] are loaded
 * when it is tapped, [count] of them not shown yet (-1 when unknown).
 */
data class SubCommentFoldItem(val commentId: String, val startId: String?, val count: Int)
