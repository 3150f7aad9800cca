package app.matrix.track

import android.content.Context
import app.tracker.event.EventTracker
import com.lorvodex.entities.WishBoardDetail
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/** The wish board's point on the profile page: a click on one board. */
object WishBoardTracker {
    @JvmStatic
    fun track(context: Context, board: WishBoardDetail) {
        EventTracker()
            .configureData { it.setPage(CapaTag.profile_page); it.setInstanceId(board.id) }
            .configureEvent { it.setAction(ActionType.click); it.setItemType(ItemType.board); it.setTargetName(board.name) }
            .track()
    }
}
