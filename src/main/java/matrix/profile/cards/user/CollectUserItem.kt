package matrix.profile.cards.user

import lib.base.matrix.data.bean.CollectedUserBean
import com.lorvodex.matrix.R
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardLinker
import matrix.profile.cards.CollectTextBinder
import matrix.profile.cards.CollectTextHolder

/** The collect tab's collected-tag card: its binder is registered for the tags a user collected. */
class CollectUserItem(binder: CollectUserBinder, controller: CollectCardController, component: CollectCardComponent) :
    CollectCardLinker(binder, controller, component)

/** A collected tag: its name and the number of notes under it. */
class CollectUserBinder : CollectTextBinder<CollectedUserBean>() {
    override fun onBindViewHolder(holder: CollectTextHolder, item: CollectedUserBean) {
        holder.name.text = item.name
        holder.info.text = holder.itemView.context.getString(R.string.matrix_profile_collect_board_count, item.notesNum)
    }
}
