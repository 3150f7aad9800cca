package app.core.matrix.feature.common.entities

import com.lorvodex.matrix.minezo.entities.NoteFeed

/** A request to shoot with the prop of [note], the note at [position] of a feed opened on [sourceNoteId]. */
data class SamePropRequest(val note: NoteFeed, val position: Int, val sourceNoteId: String)
