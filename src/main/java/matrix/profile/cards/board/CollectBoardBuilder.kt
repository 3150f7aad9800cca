/*
 * Wires the board card with one controller shared by the binder and the linker, so a board tap
 * opens pages with the context the component injects into that controller.
 */
package matrix.profile.cards.board

import com.lorvodex.entities.WishBoardDetail
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardDependency

/** Builds the board card and registers its binder for the tab's boards. */
class CollectBoardBuilder(private val dependency: CollectCardDependency) {
    fun build(adapter: MultiTypeAdapter): CollectBoardItem {
        val controller = CollectCardController()
        val binder = CollectBoardBinder(controller)
        adapter.register(WishBoardDetail::class.java, binder)
        // The same adapter goes to the component, which sets it as the controller's list.
        return CollectBoardItem(binder, controller, CollectCardComponent(dependency, adapter))
    }
}
