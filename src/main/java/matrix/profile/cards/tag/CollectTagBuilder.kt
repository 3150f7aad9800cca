package matrix.profile.cards.tag

import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardDependency
import matrix.profile.cards.CollectCardLinker

/** Builds the card whose binder the tab registers for its collected items. */
class CollectTagBuilder(private val dependency: CollectCardDependency) {
    fun build(adapter: MultiTypeAdapter): CollectCardLinker =
        CollectCardLinker(CollectTagBinder(), CollectCardController(), CollectCardComponent(dependency, adapter))
}
