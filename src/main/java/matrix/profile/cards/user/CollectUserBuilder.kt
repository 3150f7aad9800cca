/*
 * Wires the collected-tag card. Its binder, registered for CollectedUserBean, takes no controller,
 * so the new controller reaches only the linker, and the component gives that controller the
 * adapter.
 */
package matrix.profile.cards.user

import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import lib.base.matrix.data.bean.CollectedUserBean
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardDependency

/** Builds the collected-tag card and registers its binder for the tab's collected tags. */
class CollectUserBuilder(private val dependency: CollectCardDependency) {
    fun build(adapter: MultiTypeAdapter): CollectUserItem {
        val binder = CollectUserBinder()
        adapter.register(CollectedUserBean::class.java, binder)
        return CollectUserItem(binder, CollectCardController(), CollectCardComponent(dependency, adapter))
    }
}
