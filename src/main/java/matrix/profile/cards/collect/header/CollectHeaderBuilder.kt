package matrix.profile.cards.collect.header

import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardDependency
import matrix.userfilter.model.FilterModelHolder

/** Builds the header card and registers its binder for the own board tab's leading item. */
class CollectHeaderBuilder(private val dependency: CollectCardDependency) {
    fun build(adapter: MultiTypeAdapter): CollectHeaderItem {
        val binder = CollectHeaderBinder()
        adapter.register(FilterModelHolder::class.java, binder)
        return CollectHeaderItem(binder, CollectCardController(), CollectCardComponent(dependency, adapter))
    }
}
