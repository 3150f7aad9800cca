package matrix.profile.cards.collect.header

import com.lorvodex.matrix.R
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardLinker
import matrix.profile.cards.CollectTextBinder
import matrix.profile.cards.CollectTextHolder
import matrix.userfilter.model.FilterModelHolder

/** The header card over the own board tab: its binder is registered for the tab's leading item. */
class CollectHeaderItem(binder: CollectHeaderBinder, controller: CollectCardController, component: CollectCardComponent) :
    CollectCardLinker(binder, controller, component)

/** The title row over the viewer's own boards. */
class CollectHeaderBinder : CollectTextBinder<FilterModelHolder>() {
    override fun onBindViewHolder(holder: CollectTextHolder, item: FilterModelHolder) {
        holder.name.setText(R.string.matrix_profile_collect_my_boards)
        holder.info.setText(R.string.matrix_profile_collect_my_boards_tip)
    }
}
