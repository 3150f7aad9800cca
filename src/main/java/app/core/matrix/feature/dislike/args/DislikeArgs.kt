package app.core.matrix.feature.dislike.args

import com.lorvodex.entities.NoteItemBean

/**
 * The note a dislike is about, at [position] in its feed, with the [source] the feed was opened from; when
 * [dismissOnSuccess] is set the dislike UI closes once the back end took the dislike.
 */
data class DislikeArgs(
    val note: NoteItemBean,
    val position: Int,
    val source: String?,
    val dismissOnSuccess: Boolean
)
