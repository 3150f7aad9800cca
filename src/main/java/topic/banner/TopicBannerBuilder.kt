/*
 * Assembles the topic banner unit. buildRouter inflates the banner view, creates a TopicController
 * and builds a Dagger component from the parent dependency plus a TopicBannerBinding module. It
 * then wraps view, controller and component in a TopicBannerLinker. The module carries the
 * caller's banner info and a presenter over the view to whatever the component injects.
 */
package topic.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.banner.TopicBannerView
import dagger.Component
import dagger.Module
import dagger.Provides
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.framework.BaseBuilder2
import app.topic.model.TopicPlugin

class TopicBannerBuilder(dependency: TopicBannerDependency) :
        BaseBuilder2<TopicBannerView, TopicBannerLinker, TopicBannerBuilder.TopicBannerDependency>(dependency) {

    fun buildRouter(parentViewGroup: ViewGroup, info: TopicPlugin.TopicBannerInfo): TopicBannerLinker {
        val view = createView(parentViewGroup)
        val controller = TopicController()
        val component = DaggerTopicComponent.builder().dependency(dependency).module(TopicBannerBinding(view, controller, info)).build()
        return TopicBannerLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicBannerView {
        // With attachToRoot false the parent only supplies layout parameters and the view is not
        // added to it here; the cast throws if the layout's root is not a TopicBannerView.
        return inflater.inflate(R.layout.matrix_topic_banner_view, parentViewGroup, false) as TopicBannerView

    }

    @Component(dependencies = [TopicBannerDependency::class], modules = [TopicBannerBinding::class])
    interface TopicBannerSubcomponent : BaseComponent<TopicController>

    @Module
    class TopicBannerBinding(
            topicBannerView: TopicBannerView,
            controller: TopicController,
            @JvmField val info: TopicPlugin.TopicBannerInfo) : BasePresenter<TopicBannerView, TopicController>(topicBannerView, controller) {
        @Provides
        fun presenter(): TopicBannerPresenter {
            return TopicBannerPresenter(view)
        }

        @Provides
        fun bannerInfo(): TopicPlugin.TopicBannerInfo {
            return info
        }
    }

    interface TopicBannerDependency {
        fun activity(): TopicActivity
        fun getTopicName(): String
    }
}
