/*
 * Turns each Unit emitted by a click stream into an OtherActions event of type SHARE_CLICK that
 * carries this feed and the holder's position.
 */
package app.minezo.noteclick

import app.feed.action.ClickType
import app.feed.action.OtherActions
import com.lorvodex.matrix.minezo.entities.NoteFeed
import io.reactivex.functions.Function
import kotlin.Unit

class ShareClickMapper(private val feed: NoteFeed, private val holder: VideoItemComponents.NoteHolder) : Function<Unit, OtherActions> {
    /**
     * The position is taken from the holder when the event is emitted, not when the mapper is
     * created.
     */
    override fun apply(it: Unit): OtherActions {
        return OtherActions(ClickType.SHARE_CLICK, feed, holder.originPosition)
    }
}
