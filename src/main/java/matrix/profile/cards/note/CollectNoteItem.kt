/*
 * Draws a collected note and handles two taps. Opening a note uses the controller's context and a
 * track source derived from it. A tap on the like count gets a new list and diff from the tab's
 * model and hands them to the controller to apply.
 */
package matrix.profile.cards.note

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.track.TopicGuiderTracker
import app.note.track.NoteOpener
import app.note.util.BeanConverter
import com.lorvodex.entities.NoteItemBean
import com.lorvodex.matrix.R
import com.lorvodex.widgets.XYImageView
import matrix.profile.cards.CollectCardComponent
import matrix.profile.cards.CollectCardController
import matrix.profile.cards.CollectCardLinker
import multiadapter.BaseItemBinder

/** The collect tab's note card: its binder is registered for the collected notes. */
class CollectNoteItem(binder: CollectNoteBinder, controller: CollectCardController, component: CollectCardComponent) :
    CollectCardLinker(binder, controller, component)

/**
 * A collected note: its cover, title and likes. A tap opens the note (a video note in the video
 * feed); a tap on the likes likes or unlikes it, and the tab shows the note the server returns.
 */
class CollectNoteBinder(private val controller: CollectCardController) :
    BaseItemBinder<NoteItemBean, CollectNoteBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: XYImageView = view.findViewById(R.id.collect_note_cover)
        val title: TextView = view.findViewById(R.id.collect_note_title)
        val likes: TextView = view.findViewById(R.id.collect_note_like)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.matrix_profile_collect_note_card, parent, false))

    override fun onBindViewHolder(holder: Holder, item: NoteItemBean) {
        // An empty image clears the drawable so a recycled row never shows the previous note's
        // cover.
        if (item.image.isNotEmpty()) {
            holder.cover.setImageURI(item.image)
        } else {
            holder.cover.setImageDrawable(null)
        }
        holder.title.text = item.displayTitle.ifEmpty { item.title }
        holder.likes.text = item.likes.toString()
        // The selected state and the like-or-unlike choice below both come from the same inlikes
        // field of the bound bean.
        holder.likes.isSelected = item.inlikes
        holder.itemView.setOnClickListener {
            val context = controller.context
            val source = TopicGuiderTracker.getTrackSource(context)
            // Only the exact type "video" is converted and sent to the video feed. Any other type,
            // an empty one included, opens note detail.
            if (item.type == "video") {
                NoteOpener.openVideoFeed(context, BeanConverter.convertToVideoFeed(item), source)
            } else {
                NoteOpener.openNoteDetail(context, item, source)
            }
        }
        holder.likes.setOnClickListener {
            // The position is read at tap time, since rows may have shifted since binding.
            // NO_POSITION means the holder no longer maps to a row, and the tap is dropped.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val list = controller.collectList
                // The model swaps the note at this position in its own list for the one the server
                // returns, and show puts that list on the adapter.
                controller.show(if (item.inlikes) list.dislikeNote(item, position) else list.likeNote(item, position))
            }
        }
    }
}
