package app.track

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * The author's comment-manage entry tapped on a note's comment list. [fromVideoFeed] reports the list
 * as the video feed's comment page, else as the note detail page.
 */
object CommentManageTracker {

    @JvmStatic
    fun trackManageClick(noteId: String?, fromVideoFeed: Boolean) {
        EventTracker()
            .configureData { it.setPage(if (fromVideoFeed) CapaTag.note_comment_page else CapaTag.note_detail_r10) }
            .configureEvent {
                it.setAction(ActionType.target_manage)
                it.setItemType(ItemType.note_comment)
            }
            .configureRequest { it.setNoteId(noteId ?: "") }
            .track()
    }
}
