/*
 * Builds the live card: build inflates the live card layout, then creates a LiveTagController and
 * a component from the outer dependency and a LiveCardScope. The scope holds the view, the
 * controller and the update and lifecycle streams, and build wraps view, controller and component
 * in a TrendLiveCardRouter. LiveCardComponent also extends LiveTagBuilder's dependency, whose
 * fragment, update and lifecycle signatures match the ones this dependency and scope provide, so
 * the nested live tag builder can be given the same LiveTagCard stream.
 */
package trend.livecard

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard
import com.lorvodex.matrix.v2.trend.itembinder.livecard.TrendLiveView
import app.trend.note.list.TrendNoteListBuilder
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import trend.banner.event.NoteListUpdate
import trend.livecard.livetag.LiveTagBuilder
import lorvodex.lifecycle.HolderEvent

class LiveCardBuilder(dependency: LiveCardDependency) : BaseBuilder2<TrendLiveView, TrendLiveCardRouter, LiveCardBuilder.LiveCardDependency>(dependency) {

    interface LiveCardDependency {
        fun activity(): XhsActivity
        fun fragment(): XhsFragment
    }

    /**
     * Inflating with attachToRoot false uses the parent only for layout parameters and leaves
     * adding the view to the caller; the cast throws ClassCastException if the layout's root is
     * not a TrendLiveView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendLiveView {
        return inflater.inflate(R.layout.matrix_trend_live_card_item, parentViewGroup, false) as TrendLiveView
    }

    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, LiveTagCard, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ): TrendLiveCardRouter {
        val view = createView(parentViewGroup)
        val controller = LiveTagController()
        val component = DaggerLiveTagComponent.createBuilder()
            .dependency(dependency)
            .module(LiveCardScope(view, controller, updateObservable, lifecycleObservable))
            .build()
        return TrendLiveCardRouter(view, controller, component)
    }

    class LiveCardScope(
        view: TrendLiveView,
        controller: LiveTagController,
        val updateObservable: Observable<Triple<() -> Int, LiveTagCard, Any>>,
        val lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ) :
        BasePresenter<TrendLiveView, LiveTagController>(view, controller) {


        fun presenter(): TrendLiveCardPresenter {
            return TrendLiveCardPresenter(view)
        }

        /**
         * Every call makes a separate subject with no replay, so events emitted before a
         * subscription are lost to that subscriber.
         */
        fun createPublishSubject(): PublishSubject<Any> {
            return PublishSubject.create()
        }

        fun createEventSubject(): PublishSubject<NoteListUpdate> {
            val subject = PublishSubject.create<NoteListUpdate>()
            return subject
        }

        /**
         * Returns the same stream instance that was passed to build, with no filtering.
         */
        fun update(): Observable<Triple<() -> Int, LiveTagCard, Any>> {
            return updateObservable
        }

        fun lifecycle(): Observable<Pair<HolderEvent, Int>> {
            return lifecycleObservable
        }

    }

    interface LiveCardComponent : BaseComponent<LiveTagController>, LiveTagBuilder.LiveTagDependency,
        TrendNoteListBuilder.TrendNoteListDependency
}
