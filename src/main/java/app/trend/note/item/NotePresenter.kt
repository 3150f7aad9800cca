/*
 * Draws one note strip row from a NoteFeed and exposes its taps. NoteController calls bind on each
 * update and subscribes to clicks when it attaches.
 */
package app.trend.note.item

import android.widget.TextView
import app.core.utils.view.clicks
import app.framework.BasePresenter2
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.note.TrendNoteView
import io.reactivex.Observable

/** A note in a card's strip: its first image over its title. */
class NotePresenter(view: TrendNoteView) : BasePresenter2<TrendNoteView>(view) {

    fun bind(item: NoteFeed) {
        // Only the first image is shown. A note with an empty image list gets an empty URI instead
        // of throwing.
        view.findViewById<SimpleDraweeView>(R.id.trendNoteImage).setImageURI(item.imageList.firstOrNull()?.url ?: "")
        view.findViewById<TextView>(R.id.trendNoteTitle).text = item.title
    }

    fun clicks(): Observable<Unit> = view.clicks()
}
