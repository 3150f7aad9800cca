package app.minezo.noteclick

import app.feed.action.ClickType
import app.feed.action.OtherActions
import com.lorvodex.matrix.minezo.entities.NoteFeed
import o.a.i0.Function
import p.Unit

class UserProfileClickMapper(private val feed: NoteFeed, private val holder: VideoItemComponents.NoteHolder) : Function<Unit, OtherActions> {
    override fun apply(it: Unit): OtherActions {
        // Emits USER_CLICK, the same as UserClickMapper, so consumers cannot tell the two apart.
        return OtherActions(ClickType.USER_CLICK, feed, holder.originPosition)
    }
}
