/*
 * Builds one regular note cell in the same way as its live counterpart, but typed for a NoteFeed
 * instead of a live card. It inflates the view, creates a NoteController, and builds a component
 * from the parent dependency and a module. The module holds the view, the controller and the
 * per-cell update and lifecycle streams. The holder it returns keeps all three together.
 */
package app.trend.note.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import lorvodex.lifecycle.HolderEvent
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.note.TrendNoteView
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TrendNoteBuilder(dependency: TrendNoteDependency) :
    BaseBuilder2<TrendNoteView, NoteViewHolder, TrendNoteBuilder.TrendNoteDependency>(
        dependency
    ) {

    /**
     * A new view, controller and component are created per call; the update stream's Triple holds
     * an Int supplier, the NoteFeed to show and an untyped extra value.
     */
    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, NoteFeed, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ): NoteViewHolder {
        val view = createView(parentViewGroup)
        val controller = NoteController()
        val component = NoteComponent.builder()
            .setDependency(dependency)
            .setModule(
                TrendNoteModule(
                    view,
                    controller,
                    updateObservable,
                    lifecycleObservable
                )
            )
            .build()

        return NoteViewHolder(view, controller, component)
    }

    @Module
    class TrendNoteModule(
        view: TrendNoteView,
        controller: NoteController,
        val updateObservable: Observable<Triple<() -> Int, NoteFeed, Any>>,
        val lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ) : BasePresenter<TrendNoteView, NoteController>(view, controller) {

        @Provides
        fun presenter(): NotePresenter {
            // Uses the view inherited from BasePresenter; without a scope Dagger calls this for
            // each injection point, yielding a separate presenter each time.
            return NotePresenter(view)
        }

    }

    @Component(
        modules = [TrendNoteModule::class],
        dependencies = [TrendNoteDependency::class]
    )
    interface TrendNoteComponent : BaseComponent<NoteController>

    interface TrendNoteDependency {
        /**
         * Provided by the enclosing list component, which is why TrendNoteListBuilder's component
         * implements this interface.
         */
        fun createEventSubject(): PublishSubject<Any>
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendNoteView {
        // The view is inflated unattached so the caller decides when to add it; a root of another
        // type makes the cast fail.
        return inflater.inflate(
            R.layout.matrix_trend_note_item_layout,
            parentViewGroup,
            false
        ) as TrendNoteView
    }
}
