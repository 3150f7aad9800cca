package app.lib.matrix.entities.collect

import com.lorvodex.matrix.minezo.entities.NoteFeed

/** The note being collected into a board, with its cover and where it sits in its feed. */
data class CollectNoteInfo(
    var noteId: String = "",
    var noteImage: String = "",
    var trackId: String = "",
    var position: Int = 0,
    var noteFeed: NoteFeed? = null
)
