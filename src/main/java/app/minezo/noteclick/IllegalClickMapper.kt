/*
 * Turns each Unit emitted by a click stream into an OtherActions event of type ILLEGAL_CLICK that
 * carries this feed and the holder's position.
 */
package app.minezo.noteclick

import app.feed.action.ClickType
import app.feed.action.OtherActions
import com.lorvodex.matrix.minezo.entities.NoteFeed
import io.reactivex.functions.Function
import kotlin.Unit

class IllegalClickMapper(private val feed: NoteFeed, private val holder: VideoItemComponents.NoteHolder) : Function<Unit, OtherActions> {
    /**
     * The position comes from the holder at emission time, so it can change between emissions.
     */
    override fun apply(it: Unit): OtherActions {
        return OtherActions(ClickType.ILLEGAL_CLICK, feed, holder.originPosition)
    }
}
