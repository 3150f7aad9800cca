package com.lorvodex.matrix.feed.item.track

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/** The events of the tag stickers on a note's images. */
object StickerTrackUtils {

    /** A tag sticker ([tagType], [tagId]) tapped on the note of the card at [position]. */
    @JvmStatic
    fun trackHashTagClick(position: Int, noteId: String, noteType: String, authorId: String, sourceNoteId: String, tagType: String, tagId: String) =
        EventTracker()
            .configureData { it.setPage(CapaTag.note_feed) }
            .configureEvent { it.setAction(ActionType.click); it.setItemType(ItemType.note_image); it.setTargetId(tagId); it.setTargetName(tagType) }
            .configureRequest { it.setIndex(position); it.setNoteId(noteId); it.setNoteTypeName(noteType); it.setAuthorId(authorId); it.setSource(sourceNoteId) }
            .track()
}
