package app.notes.feed

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * Reports each load of a comment page: [type] names the page asking ("note" or "video"), [status] is 1 for a page
 * with comments, 0 for an empty one and -1 for a failure, whose message goes along.
 */
object CommentTracker {

    @JvmStatic
    fun trackCommentLoad(type: String, status: Int, error: Throwable?) {
        EventTracker()
            .configureData { it.setPage(CapaTag.note_comment_page) }
            .configureEvent {
                it.setAction(ActionType.comment_api)
                it.setItemType(ItemType.note_comment)
            }
            .configureApp {
                it.setSource(type)
                it.setValue(status)
                it.setReason(error?.message ?: "")
            }
            .track()
    }
}
