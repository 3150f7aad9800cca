/*
 * Fills one live strip row from a LiveSingleCard and exposes its taps. LiveNoteController calls
 * bind on each update and subscribes to clicks when it attaches.
 */
package app.trend.live.note

import android.widget.TextView
import app.core.utils.view.clicks
import app.framework.BasePresenter2
import com.facebook.drawee.view.SimpleDraweeView
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.LiveSingleCard
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.live.TrendLiveNoteView
import io.reactivex.Observable

/** A live in a card's strip: its cover over its title (or its host's name). */
class LiveNotePresenter(view: TrendLiveNoteView) : BasePresenter2<TrendLiveNoteView>(view) {

    fun bind(item: LiveSingleCard) {
        view.findViewById<SimpleDraweeView>(R.id.trendNoteImage).setImageURI(item.cover)
        // ifBlank shows the nickname when the title is empty or only whitespace. For example, a
        // title of "  " shows the host's name.
        view.findViewById<TextView>(R.id.trendNoteTitle).text = item.title.ifBlank { item.nickname }
    }

    fun clicks(): Observable<Unit> = view.clicks()
}
