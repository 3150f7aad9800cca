package matrix.profile.cards.image

import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardDependency
import matrix.profile.cards.CollectCardLinker

/** Builds the card whose binder the tab registers for its collected items. */
class CollectImageBuilder(private val dependency: CollectCardDependency) {
    fun build(adapter: MultiTypeAdapter): CollectCardLinker =
        CollectCardLinker(CollectImageBinder(), CollectCardController(), CollectCardComponent(dependency, adapter))
}
