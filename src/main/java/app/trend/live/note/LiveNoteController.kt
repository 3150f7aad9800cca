package app.trend.live.note

import android.os.Bundle
import app.core.utils.rx.subscribeWithScope
import com.lorvodex.matrix.v2.trend.entities.LiveSingleCard
import io.reactivex.subjects.PublishSubject
import lorvodex.lifecycle.LifecycleComponentController
import trend.banner.event.NoteClickEvent

/** Binds each update to the view and sends a tap, with the item's position, to the strip's event subject. */
class LiveNoteController : LifecycleComponentController<LiveNotePresenter, LiveNoteController, LiveNoteViewHolder, LiveSingleCard>() {
    lateinit var eventSubject: PublishSubject<Any>
    private var position: () -> Int = { -1 }

    override fun onAttach(savedInstanceState: Bundle?) {
        super.onAttach(savedInstanceState)
        presenter.clicks().subscribeWithScope(this, { eventSubject.onNext(NoteClickEvent(position())) })
    }

    override fun onUpdateData(positionProvider: () -> Int, item: LiveSingleCard, payload: Any?) {
        position = { positionProvider.invoke() }
        presenter.bind(item)
    }
}
