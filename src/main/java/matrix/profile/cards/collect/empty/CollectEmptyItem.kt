package matrix.profile.cards.collect.empty

import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardLinker
import matrix.profile.collect.tag.EmptyNoteAdapter

/** The collect tab's empty card: the tab's own empty-state binder, for a tab with nothing in it. */
class CollectEmptyItem(binder: EmptyNoteAdapter, controller: CollectCardController, component: CollectCardComponent) :
    CollectCardLinker(binder, controller, component)
