package app.core.matrix.feature.dislike.args

/**
 * Where a dislike is given: the note it is given on ([noteId], sent as the request's target) with its [trackId],
 * the [source] page that names it to the back end, the id the page was opened from ([sourceId]: callers pass the
 * page's source or its source note) and the [channel] it came through.
 */
data class FeedbackArgs(
    val noteId: String,
    val trackId: String,
    val source: String,
    val sourceId: String?,
    val channel: String
)
