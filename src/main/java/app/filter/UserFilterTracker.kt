package app.filter

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType
import tracker.model.NoteType

/**
 * The filter events: a note's filter tag and the keywords under a video shown or tapped (on the video feed, the
 * page instance being the feed's source), and the filters a user collected, shown or tapped on the profile page.
 * The note section carries the note, its type, the signed-in user, the filter and the position; [selected] tells
 * that the filter was already in use and [collected] that it was tapped from the user's collection.
 */
object UserFilterTracker {
    private fun noteEvent(
        action: ActionType, item: ItemType, noteId: String?, noteType: NoteType, userId: String?, name: String?,
        source: String?, position: Int, selected: Boolean, collected: Boolean
    ): EventTracker = EventTracker()
        .configureData { it.setPage(CapaTag.video_feed); it.setInstanceId(source ?: "") }
        .configureEvent { it.setAction(action); it.setItemType(item); it.setTargetName(name ?: "") }
        .configureRequest {
            it.setNoteId(noteId ?: ""); it.setNoteType(noteType); it.setUserId(userId ?: "")
            it.setName(name ?: ""); it.setIndex(position); it.setEnabled(selected); it.setFlag(collected)
        }

    private fun profileEvent(action: ActionType, filterId: String, position: Int): EventTracker = EventTracker()
        .configureData { it.setPage(CapaTag.profile_page) }
        .configureEvent { it.setAction(action); it.setItemType(ItemType.img_video_filter); it.setTargetId(filterId) }
        .configureRequest { it.setId(filterId); it.setIndex(position) }

    /** The filter tag of a note came into view. */
    @JvmStatic
    fun trackFilter(
        noteId: String?, noteType: NoteType, userId: String?, filter: String?, source: String?, position: Int,
        selected: Boolean
    ) = noteEvent(ActionType.impression, ItemType.img_video_filter, noteId, noteType, userId, filter, source,
        position, selected, false).track()

    /** The filter tag of a note was tapped. */
    @JvmStatic
    @JvmOverloads
    fun trackFilterClick(
        noteId: String?, noteType: NoteType, userId: String?, filter: String?, source: String?, position: Int,
        selected: Boolean, collected: Boolean = false
    ) = noteEvent(ActionType.click, ItemType.img_video_filter, noteId, noteType, userId, filter, source, position,
        selected, collected).track()

    /** A keyword under a video note was tapped. */
    @JvmStatic
    fun trackKeywordClick(
        noteId: String?, noteType: NoteType, userId: String?, keyword: String?, source: String?, position: Int,
        selected: Boolean
    ) = noteEvent(ActionType.click, ItemType.search_word_target, noteId, noteType, userId, keyword, source,
        position, selected, false).track()

    /** A filter in the user's collection came into view. */
    @JvmStatic
    fun trackFilterImpression(filterId: String, position: Int) =
        profileEvent(ActionType.impression, filterId, position).track()

    /** A filter in the user's collection was tapped to open it. */
    @JvmStatic
    fun trackFilterById(filterId: String, position: Int) = profileEvent(ActionType.click, filterId, position).track()
}
