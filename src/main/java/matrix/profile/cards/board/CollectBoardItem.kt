/*
 * Draws one board row and opens that board's page on tap. The binder reads context from the shared
 * controller only inside the click listener, so the controller must be injected before a row is
 * tapped, though not before it is bound.
 */
package matrix.profile.cards.board

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.android.xhscomm.router.Routers
import com.lorvodex.entities.WishBoardDetail
import com.lorvodex.matrix.R
import com.lorvodex.pages.BoardPage
import com.lorvodex.pages.toBundle
import com.lorvodex.widgets.XYImageView
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardLinker
import multiadapter.BaseItemBinder

/** The collect tab's board card: its binder is registered for the user's boards. */
class CollectBoardItem(binder: CollectBoardBinder, controller: CollectCardController, component: CollectCardComponent) :
    CollectCardLinker(binder, controller, component)

/** A board: its cover, name and the number of notes in it; a tap opens the board's page. */
class CollectBoardBinder(private val controller: CollectCardController) :
    BaseItemBinder<WishBoardDetail, CollectBoardBinder.Holder>() {

    /**
     * Looks up the three views once per inflated row, so the layout must contain all three ids.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: XYImageView = view.findViewById(R.id.collect_board_cover)
        val name: TextView = view.findViewById(R.id.collect_board_name)
        val count: TextView = view.findViewById(R.id.collect_board_count)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.matrix_profile_collect_board_card, parent, false))

    /**
     * Every bind sets each view and the click listener again, so a recycled holder keeps nothing
     * from the board it showed before.
     */
    override fun onBindViewHolder(holder: Holder, item: WishBoardDetail) {
        // coverImage is used when it is non-empty, otherwise image. If both are empty, the
        // drawable is cleared so the previous board's cover doesn't linger.
        val cover = item.coverImage.ifEmpty { item.image }
        if (cover.isNotEmpty()) {
            holder.cover.setImageURI(cover)
        } else {
            holder.cover.setImageDrawable(null)
        }
        holder.name.text = item.name
        holder.count.text = holder.itemView.context.getString(R.string.matrix_profile_collect_board_count, item.total)
        holder.itemView.setOnClickListener {
            // The page is built from the board bound to this holder, which the listener captures
            // at bind time.
            val page = BoardPage(item)
            Routers.build(page.url).with(page.toBundle()).open(controller.context)
        }
    }
}
