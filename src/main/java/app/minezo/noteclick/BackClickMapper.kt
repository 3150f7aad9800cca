/*
 * Turns each Unit emitted by a click stream into an OtherActions event of type BACK_CLICK that
 * carries this feed and the holder's position.
 */
package app.minezo.noteclick

import app.feed.action.ClickType
import app.feed.action.OtherActions
import com.lorvodex.matrix.minezo.entities.NoteFeed
import io.reactivex.functions.Function
import kotlin.Unit

class BackClickMapper(private val feed: NoteFeed, private val holder: VideoItemComponents.NoteHolder) : Function<Unit, OtherActions> {
    /**
     * The position is read from the holder on each emission, not at construction, so it reflects
     * the holder's current originPosition.
     */
    override fun apply(it: Unit): OtherActions {
        return OtherActions(ClickType.BACK_CLICK, feed, holder.originPosition)
    }
}
