/*
 * Wires the empty-state card. Its binder, registered for EmptyNoteItem, draws the row
 * CollectTabPresenter adds when a refreshed page comes back empty. The binder takes no controller,
 * so the new controller reaches only the linker.
 */
package matrix.profile.cards.collect.empty

import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardDependency
import matrix.profile.collect.tag.EmptyNoteAdapter
import matrix.userfilter.model.EmptyNoteItem

/** Builds the empty card and registers its binder for the tab's empty state. */
class CollectEmptyBuilder(private val dependency: CollectCardDependency) {
    fun build(adapter: MultiTypeAdapter): CollectEmptyItem {
        val binder = EmptyNoteAdapter()
        adapter.register(EmptyNoteItem::class.java, binder)
        return CollectEmptyItem(binder, CollectCardController(), CollectCardComponent(dependency, adapter))
    }
}
