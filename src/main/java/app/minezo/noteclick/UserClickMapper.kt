/*
 * Turns each Unit emitted by a click stream into an OtherActions event of type USER_CLICK that
 * carries this feed and the holder's position.
 */
package app.minezo.noteclick

import app.feed.action.ClickType
import app.feed.action.OtherActions
import com.lorvodex.matrix.minezo.entities.NoteFeed
import io.reactivex.functions.Function
import kotlin.Unit

class UserClickMapper(private val feed: NoteFeed, private val holder: VideoItemComponents.NoteHolder) : Function<Unit, OtherActions> {
    /**
     * The holder's originPosition is read on each emission, so the event carries the position
     * current at that moment.
     */
    override fun apply(it: Unit): OtherActions {
        return OtherActions(ClickType.USER_CLICK, feed, holder.originPosition)
    }
}
