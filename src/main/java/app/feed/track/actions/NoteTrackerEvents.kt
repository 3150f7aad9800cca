package app.feed.track.actions

import app.account.AccountManager
import app.feed.note.util.NoteTypeHelper
import tracker.model.ActionType
import tracker.model.FloatPairBuilder
import tracker.model.ItemType
import tracker.model.TrackPageBuilder
import tracker.model.TrackTargetBuilder

/** The event NoteTracker's calls end with: what was done (action) to which target. */
open class NoteTargetEvent(private val target: ItemType, private val action: ActionType) : (TrackTargetBuilder) -> Unit {
    override fun invoke(builder: TrackTargetBuilder) {
        builder.setTargetType(target)
        builder.setAction(action)
    }
}

object DurationEventBuilder : NoteTargetEvent(ItemType.note, ActionType.page_end)
object ScrollEventBuilder : NoteTargetEvent(ItemType.note, ActionType.slide_to_top)
object ScrollDepthEventBuilder : NoteTargetEvent(ItemType.note, ActionType.slide_to_bottom)
object CollectEventBuilder : NoteTargetEvent(ItemType.note, ActionType.fav_api)
object PinEventBuilder : NoteTargetEvent(ItemType.note, ActionType.target_pin)
object DislikeEventBuilder : NoteTargetEvent(ItemType.note, ActionType.feedback_not_interested)
object SkipEventBuilder : NoteTargetEvent(ItemType.note, ActionType.skip)
object SearchEventBuilder : NoteTargetEvent(ItemType.note, ActionType.search)
object AuthorFollowEventBuilder : NoteTargetEvent(ItemType.note_author, ActionType.follow)
object AuthorHideEventBuilder : NoteTargetEvent(ItemType.note_author, ActionType.feedback_put_into_blacklist)
object AuthorFollowDialogEvent : NoteTargetEvent(ItemType.note_author, ActionType.unfollow_attempt)

/** A follow (true) or an unfollow (false) of the note's author, as the server took it. */
class FollowToggleEvent(follow: Boolean) :
    NoteTargetEvent(ItemType.note_author, if (follow) ActionType.follow_api else ActionType.unfollow_api)

/** The page section of an event sent for the signed-in user: their user id, read when the event is built. */
open class AccountPageBuilder : (TrackPageBuilder) -> Unit {
    override fun invoke(builder: TrackPageBuilder) {
        builder.setUserId(AccountManager.userInfo.userid)
    }
}

object FollowDataBuilder : AccountPageBuilder()
object CollectDataBuilder : AccountPageBuilder()
object PinDataBuilder : AccountPageBuilder()

/** The followed note, its type and author, and the author's follower count. */
class FollowFieldEventBuilder(
    private val noteId: String,
    private val noteType: String,
    private val authorId: String,
    private val count: Int
) : (FloatPairBuilder) -> Unit {
    override fun invoke(builder: FloatPairBuilder) {
        builder.setNoteId(noteId)
        builder.setNoteType(NoteTypeHelper.INSTANCE.toNoteType(noteType))
        builder.setAuthorId(authorId)
        builder.setCount(count)
    }
}
