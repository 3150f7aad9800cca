package app.minezo.noteclick

import app.feed.action.ClickType
import app.feed.action.OtherActions
import com.lorvodex.matrix.minezo.entities.NoteFeed
import o.a.i0.Function
import p.Unit

class BackClickMapper(private val feed: NoteFeed, private val holder: VideoItemComponents.NoteHolder) : Function<Unit, OtherActions> {
    override fun apply(it: Unit): OtherActions {
        // Back clicks report the holder's position as of the click, not of construction.
        return OtherActions(ClickType.BACK_CLICK, feed, holder.originPosition)
    }
}
