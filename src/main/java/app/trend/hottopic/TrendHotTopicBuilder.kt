/*
 * Builds the hot-topic group shown inside the trending list. build inflates HotTopicView without
 * attaching it and creates a HotWordController. It then assembles a Dagger component from the
 * activity-providing dependency and a module holding the view, controller and the two observables
 * passed in. The returned HotWordRouter owns the view, controller and component.
 */
package app.trend.hottopic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.top.HotWordCard
import com.lorvodex.matrix.v2.trend.hot.HotTopicView
import io.reactivex.Observable
import lorvodex.lifecycle.HolderEvent
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

//trending 榜单内，热点话题分组
class TrendHotTopicBuilder(
    dependency: HotTopicDependency
) : BaseBuilder2<HotTopicView, HotWordRouter, TrendHotTopicBuilder.HotTopicDependency>(dependency) {

    interface HotTopicDependency {
        fun activity(): XhsActivity
    }

    /**
     * Hands its streams through unchanged. The update stream carries a Triple of an Int-returning
     * lambda, the HotWordCard to display and an untyped value. The lifecycle stream pairs each
     * HolderEvent with an Int.
     */
    class HotTopicModule(
        view: HotTopicView,
        controller: HotWordController,
        private val updateObservable: Observable<Triple<() -> Int, HotWordCard, Any>>,
        private val lifecycleObservable: Observable<Pair<HolderEvent, Int>>,
    ) : BasePresenter<HotTopicView, HotWordController>(view, controller) {

        fun lifecycleObservable(): Observable<Pair<HolderEvent, Int>> = lifecycleObservable

        fun updateObservable(): Observable<Triple<() -> Int, HotWordCard, Any>> = updateObservable

        /**
         * Each call creates a new HotTopicPresenter over the same view.
         */
        fun presenter(): HotTopicPresenter = HotTopicPresenter(view)

    }

    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, HotWordCard, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>,
    ): HotWordRouter {
        val view = createView(parentViewGroup)
        val interactor = HotWordController()

        val component = DaggerHotWordComponent
            .createBuilder()
            .dependency(dependency)
            .module(HotTopicModule(view, interactor, updateObservable, lifecycleObservable))
            .build()
        return HotWordRouter(view, interactor, component)
    }

    interface HotTopicComponent : BaseComponent<HotWordController>

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): HotTopicView {
        /**
         * attachToRoot is false; the cast requires the layout root to be a HotTopicView.
         */
        return inflater.inflate(R.layout.matrix_trend_hot_topic_layout, parentViewGroup, false) as HotTopicView
    }

}
