package matrix.userfilter.track

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.ItemType

/** Points for the filter tags over a user's collected notes. */
object FilterTagTracker {

    /** A tap on the tag with [tagId]. */
    fun trackTagClick(tagId: String) {
        EventTracker()
            .configureTag { it.setId(tagId); Unit }
            .configureEvent { it.setItemType(ItemType.tag); it.setAction(ActionType.click); Unit }
            .track()
    }
}
