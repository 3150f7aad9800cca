/*
 * Builds one live-note list cell. It inflates the cell's view, creates a controller, and assembles
 * a Dagger component from the parent dependency plus a module. The module carries the view, the
 * controller and the cell's update and lifecycle streams. The returned holder bundles the view,
 * controller and component, and the module supplies a presenter wrapping the inflated view.
 */
package app.trend.live.note

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import lorvodex.lifecycle.HolderEvent
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.LiveSingleCard
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.itembinder.live.TrendLiveNoteView
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TrendLiveNoteBuilder(dependency: TrendLiveNoteDependency) :
    BaseBuilder2<TrendLiveNoteView, LiveNoteViewHolder, TrendLiveNoteBuilder.TrendLiveNoteDependency>(
        dependency
    ) {

    /**
     * Every call creates a fresh view, controller and component, so cells share only what the
     * dependency exposes. Each update item pairs an Int supplier with a card and a loosely typed
     * payload, and each lifecycle item pairs a holder event with an Int.
     */
    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, LiveSingleCard, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ): LiveNoteViewHolder {

        val view = createView(parentViewGroup)
        val controller = LiveNoteController()
        val component = LiveNoteComponent.builder()
            .setDependency(dependency)
            .setModule(
                TrendLiveNoteModule(
                    view,
                    controller,
                    updateObservable,
                    lifecycleObservable
                )
            )
            .build()

        return LiveNoteViewHolder(view, controller, component)
    }

    @Module
    class TrendLiveNoteModule(
        view: TrendLiveNoteView,
        controller: LiveNoteController,
        val updateObservable: Observable<Triple<() -> Int, LiveSingleCard, Any>>,
        val lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ) : BasePresenter<TrendLiveNoteView, LiveNoteController>(view, controller) {

        @Provides
        fun presenter(): LiveNotePresenter {
            // Here view is the property inherited from BasePresenter, since the constructor
            // parameter is not a val; being unscoped, this runs again for every injection point.
            return LiveNotePresenter(view)
        }
    }

    @Component(
        modules = [TrendLiveNoteModule::class],
        dependencies = [TrendLiveNoteDependency::class]
    )
    interface TrendLiveNoteComponent : BaseComponent<LiveNoteController>

    interface TrendLiveNoteDependency {
        /**
         * The single binding this cell needs from outside; Dagger exposes a dependency's provision
         * methods as bindings inside the component.
         */
        fun createEventSubject(): PublishSubject<Any>
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): TrendLiveNoteView {
        // Passing false for attachToRoot lets the parent supply only layout params; the cast
        // throws ClassCastException if the layout's root is not a TrendLiveNoteView.
        return inflater.inflate(
            R.layout.matrix_trend_live_note_item_layout,
            parentViewGroup,
            false
        ) as TrendLiveNoteView
    }
}
