/*
 * Assembles the topic content unit. buildRouter inflates the content view, creates a
 * TopicController and builds a Dagger component from the parent dependency plus a
 * TopicContentBinding module. That module holds the view, the controller and the caller's
 * pull-to-zoom refresh layout, and all three are wrapped in a TopicLinker. The parent dependency
 * supplies the activity, topic id and shared streams, while the module adds a presenter, a
 * repository, two subjects and the refresh layout. The component also implements the plugin,
 * header and toolbar builders' dependency interfaces, so the same component can be handed to those
 * child units.
 */
package topic.content

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.content.TopicContentView
import com.lorvodex.matrix.v2.topic.repo.TopicRepo
import com.lorvodex.matrix.v2.topic.view.TopicPullToZoomHeaderRefreshLayout
import dagger.Component
import dagger.Module
import dagger.Provides
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.framework.BaseBuilder2
import io.reactivex.subjects.PublishSubject
import app.topic.header.TopicHeaderBuilder
import app.topic.toolbar.TopicToolBarBuilder
import app.topic.model.TopicInfo
import matrix.topic.plugin.TopicPluginBuilder

class TopicContentBuilder(dependency: TopicContentDependency) :
        BaseBuilder2<TopicContentView, TopicLinker, TopicContentBuilder.TopicContentDependency>(dependency) {

    fun buildRouter(parentViewGroup: ViewGroup, topicSwipeRefreshLayout: TopicPullToZoomHeaderRefreshLayout): TopicLinker {
        val view = createView(parentViewGroup)
        val controller = TopicController()
        // The refresh layout comes from the caller, not from this view, so a new module is created
        // on every build to carry that instance to injected consumers.
        val component = TopicComponentImpl.builder().dependency(dependency).module(TopicContentBinding(view, controller, topicSwipeRefreshLayout)).build()
        return TopicLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicContentView {
        // attachToRoot is false, so the view is not added to the parent here; the cast throws if
        // the layout's root is not a TopicContentView.
        return inflater.inflate(R.layout.matrix_topic_content, parentViewGroup, false) as TopicContentView

    }

    @Component(dependencies = [TopicContentDependency::class], modules = [TopicContentBinding::class])
    interface TopicContentSubcomponent : BaseComponent<TopicController>,
            TopicPluginBuilder.PluginDependency,
            TopicHeaderBuilder.TopicHeaderDependency,
            TopicToolBarBuilder.TopicToolBarDependency


    @Module
    class TopicContentBinding(topicContentView: TopicContentView,
                              controller: TopicController,
                              @JvmField val refreshLayout: TopicPullToZoomHeaderRefreshLayout
    ) : BasePresenter<TopicContentView, TopicController>(topicContentView, controller) {
        @Provides
        fun presenter(): TopicContentPresenter {
            // Unscoped, so each injection creates a new TopicContentPresenter over the same view.
            return TopicContentPresenter(view)
        }

        @Provides
        fun topicRepo(): TopicRepo {
            // Also unscoped: every injection point receives its own TopicRepo.
            return TopicRepo()
        }

        @Provides
        @JvmSuppressWildcards
        fun toolbarModeSubject(): PublishSubject<Boolean> {
            // No scope annotation, so every injection point gets its own subject, and a value
            // emitted on one instance reaches only subscribers of that same instance.
            return PublishSubject.create<Boolean>()
        }

        @Provides
        @JvmSuppressWildcards
        fun headerRatioSubject(): PublishSubject<Float> {
            // Same per-injection rule as the toolbar subject; its Float type matches the
            // headerImageRatioSubject parameter of TopicContentPresenter.updateHeaderState.
            return PublishSubject.create<Float>()
        }

        @Provides
        fun topicSwipeRefreshLayout(): TopicPullToZoomHeaderRefreshLayout {
            // Returns the caller's instance, so unlike the subjects above all consumers share one
            // refresh layout.
            return refreshLayout
        }

    }

    interface TopicContentDependency {
        fun activity(): TopicActivity
        fun getTopicId(): String
        /**
         * Implemented by the parent; the scroll offsets are exposed only as an Observable, so this
         * unit can read them but not emit them.
         */
        fun getPageIdSubject(): PublishSubject<Long>
        fun getTopicInfoStream(): PublishSubject<TopicInfo>
        fun getTopicInfoSubject(): PublishSubject<TopicInfo>
        fun getScrollOffsetSubject(): io.reactivex.Observable<Int>
    }
}
