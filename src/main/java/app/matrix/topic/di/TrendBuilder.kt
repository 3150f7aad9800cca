/*
 * Builds the trend page: it inflates a TrendView, pairs it with a new QuabeToTrendController, and
 * wires both into a Dagger TrendComponent whose module supplies the presenter, adapter,
 * click-event subject, tracker, API and cache. TrendComponent also extends the dependency
 * interfaces of the banner, hot-topic, tag-video, user-note, load-more and live-card builders, so
 * this one graph can be handed to those child builders as their dependency. The returned
 * TrendLinker holds the view, controller and component together, and each build call makes a
 * separate graph.
 */
package app.matrix.topic.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.social.action.UserActions
import trend.banner.builder.TrendBannerViewBuilder
import app.trend.inject.QuabeToCache
import trend.banner.event.ClickEvent
import app.trend.hottopic.TrendHotTopicBuilder
import trend.livecard.LiveCardBuilder
import trend.loadmore.LoadMoreViewBuilder
import app.trend.tagvideo.card.TagVideoBuilder
import app.trend.tagvideo.videocard.TagVideoCardBuilder
import app.trend.usercard.note.UserNoteBuilder
import app.trend.card.di.UserNoteCardBuilder
import app.trend.api.TrendApi
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.TrendView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject

class TrendBuilder(dependency: TrendDependency) :
        BaseBuilder2<TrendView, TrendLinker, TrendBuilder.TrendDependency>(dependency) {

    /**
     * The parent supplies the host activity and fragment; listing this interface in the
     * component's dependencies exposes both to every binding in the graph.
     */
    interface TrendDependency {
        fun activity(): XhsActivity

        fun getFragment(): XhsFragment
    }

    @Component(modules = [TrendModule::class], dependencies = [TrendDependency::class])
    interface TrendComponent : BaseComponent<QuabeToTrendController>, TrendBannerViewBuilder.TrendBannerDependency,
            TrendHotTopicBuilder.HotTopicDependency, TagVideoCardBuilder.TagVideoCardDependency, UserNoteBuilder.UserNoteDependency,
            UserNoteCardBuilder.UserNoteCardDependency, TagVideoBuilder.TagVideoDependency, LoadMoreViewBuilder.LoadMoreDependency,
            LiveCardBuilder.LiveCardDependency {

        fun handleEvent(cache: QuabeToCache)
    }

    /**
     * The module extends BasePresenter to hold this build's view and controller; its providers
     * carry no scope annotation, so each request gets a fresh instance.
     */
    @Module
    class TrendModule(view: TrendView, controller: QuabeToTrendController) :
            BasePresenter<TrendView, QuabeToTrendController>(view, controller) {

        @Provides
        fun presenter(): TrendPresenter = TrendPresenter(view)

        @Provides
        fun adapter(): MultiTypeAdapter = MultiTypeAdapter()

        /**
         * The component keeps one subject per page, so a card's follow tap reaches the page's
         * controller.
         */
        @Provides
        fun createImpressionSubject(): PublishSubject<ClickEvent> =
                PublishSubject.create<ClickEvent>()

        @Provides
        fun createTrendTracker(): UserActions = UserActions()

        @Provides
        fun createTrendRepository(): TrendApi = TrendApi()

        /**
         * A new QuabeToCache is built per injection. An instance made elsewhere needs
         * handleEvent to get its fields injected.
         */
        @Provides
        fun createTrendState(): QuabeToCache = QuabeToCache()
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params; the cast throws if the
     * layout's root is not a TrendView.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TrendView =
            inflater.inflate(R.layout.matrix_trend_view_layout, parentViewGroup, false) as TrendView

    /**
     * Each build pairs one new view with one new QuabeToTrendController inside a new component.
     */
    fun build(parentViewGroup: ViewGroup): TrendLinker {
        val view = createView(parentViewGroup)
        // The controller must exist before the module because TrendModule takes it as a
        // constructor argument.
        val controller = QuabeToTrendController()
        // The component combines the parent dependency with the module, so bindings from both
        // sides are visible to the controller.
        val component = DaggerTrendComponent.builder().setComponent(dependency)
                .setModule(TrendModule(view, controller))
                .build()
        return TrendLinker(view, controller, component)
    }
}
