package app.note

/** Posted on the common bus when the note at [position] of a video feed is liked. */
data class LikeEvent(val position: Int)
