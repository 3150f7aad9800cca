/*
 * Wires the note card with one controller shared by the binder and the linker. Taps use that
 * controller's context, and likes use its collectList and show.
 */
package matrix.profile.cards.note

import com.lorvodex.entities.NoteItemBean
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardDependency

/** Builds the note card and registers its binder for the tab's collected notes. */
class CollectNoteBuilder(private val dependency: CollectCardDependency) {
    fun build(adapter: MultiTypeAdapter): CollectNoteItem {
        val controller = CollectCardController()
        val binder = CollectNoteBinder(controller)
        // Registering on this adapter decides which binder draws NoteItemBean rows.
        adapter.register(NoteItemBean::class.java, binder)
        return CollectNoteItem(binder, controller, CollectCardComponent(dependency, adapter))
    }
}
