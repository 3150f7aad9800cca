package app.profile.feed.exposure

import androidx.recyclerview.widget.RecyclerView
import app.impression.ImpressionHelper
import app.tracker.event.EventTracker
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import tracker.model.ActionType
import tracker.model.CapaTag
import tracker.model.ItemType

/**
 * Reports the notes a person sees in one tab of a profile: each note card that stays half in view is tracked once
 * as an impression on the own profile page or another user's page, with the tab's name, the note's position (less
 * the rows above the notes that [setupExposure] is told of), the profile's user, fan count and discovery count.
 * The adapter is read when a card is seen, so the tab may set or swap it later.
 */
class ProfileExposureTracker(
    private val recyclerView: RecyclerView,
    private val adapter: () -> MultiTypeAdapter,
    private val isSelf: Boolean,
    private val userId: String,
    private val fansNum: String,
    private val nDiscovery: Int,
    private val tabType: TabType
) {
    private var helper: ImpressionHelper<Any>? = null

    /** Starts reporting; [headerCount] rows above the first note are not counted in its position. */
    @JvmOverloads
    fun setupExposure(headerCount: Int = 0) {
        release()
        helper = ImpressionHelper<Any>(recyclerView).apply {
            onImpression { position, _ ->
                val note = adapter().items.getOrNull(position) as? NoteItemBean
                if (note != null) track(note, position - headerCount)
            }
            bind()
        }
    }

    /** Stops reporting; a later [setupExposure] reports the visible notes anew. */
    fun release() {
        helper?.unbind()
        helper = null
    }

    private fun track(note: NoteItemBean, position: Int) {
        EventTracker()
            .configureData { it.setPage(if (isSelf) CapaTag.profile_page else CapaTag.user_page); it.setInstanceId(userId) }
            .configureEvent { it.setAction(ActionType.impression); it.setItemType(ItemType.note) }
            .configureRequest { it.setNoteId(note.id ?: ""); it.setNoteTypeName(note.type ?: ""); it.setIndex(position) }
            .configureApp {
                it.setChannelTabName(tabType.name.lowercase())
                it.setIndex(position)
                it.setValue(fansNum)
                it.setCount(nDiscovery)
            }
            .track()
    }
}
