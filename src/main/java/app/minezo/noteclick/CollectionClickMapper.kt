/*
 * Turns each Unit emitted by a click stream into an OtherActions event of type COLLECTION_CLICK
 * that carries this feed and the holder's position.
 */
package app.minezo.noteclick

import app.feed.action.ClickType
import app.feed.action.OtherActions
import com.lorvodex.matrix.minezo.entities.NoteFeed
import io.reactivex.functions.Function
import kotlin.Unit

class CollectionClickMapper(private val feed: NoteFeed, private val holder: VideoItemComponents.NoteHolder) : Function<Unit, OtherActions> {
    /**
     * The holder's originPosition is read on every call, so it tracks the holder rather than a
     * value captured when the mapper was built.
     */
    override fun apply(it: Unit): OtherActions {
        return OtherActions(ClickType.COLLECTION_CLICK, feed, holder.originPosition)
    }
}
