package matrix.profile.cards.loading

import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardDependency
import matrix.profile.cards.CollectCardLinker

/** Builds the card whose binder the tab registers for its collected books; it needs no list. */
class CollectLoadingBuilder(private val dependency: CollectCardDependency) {
    fun build(): CollectCardLinker =
        CollectCardLinker(CollectLoadingBinder(), CollectCardController(), CollectCardComponent(dependency, null))
}
