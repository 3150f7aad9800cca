/*
 * Builds the related-topics section for a TopicUsersInfo. build inflates the view, creates a
 * TopicController and wraps view, controller and info in RelatedTopicsModule. The dependency and
 * that module go to the generated DaggerTopicComponent builder, and the linker carries the
 * component back with the view and controller.
 */
package app.topic.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.topic.model.TopicUsersInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Module
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

/**
 * This has the same wiring as the topics-package builder but takes a TopicUsersInfo. The view,
 * controller and component are returned in a RelatedTopicsLinker.
 */
class RelatedTopicsBuilder constructor(relatedTopicsDependency: RelatedTopicsDependency) : BaseBuilder2<TopicRelatedTopicsView, RelatedTopicsLinker, RelatedTopicsBuilder.RelatedTopicsDependency>(relatedTopicsDependency) {
    fun build(parentViewGroup: ViewGroup, info: TopicUsersInfo): RelatedTopicsLinker {
        val view = createView(parentViewGroup)
        val controller = TopicController()
        val module = RelatedTopicsModule(view, controller,info)

        val component = DaggerTopicComponent.builder()
                .activityModule(dependency)
                .topicModule(module)
                .build()

        return RelatedTopicsLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicRelatedTopicsView {
        // Passing false leaves the view unattached while still using the parent for layout params.
        // The cast throws if the layout's root is not a TopicRelatedTopicsView.
        return inflater.inflate(R.layout.matrix_topic_related_topics_view, parentViewGroup, false) as TopicRelatedTopicsView
    }

    @Module
    class RelatedTopicsModule constructor(view: TopicRelatedTopicsView, controller: TopicController, val info: TopicUsersInfo) : BasePresenter<TopicRelatedTopicsView, TopicController>(view, controller) {

        /**
         * This provider is unscoped, so Dagger calls it again for each injection point and each
         * one gets a new, empty adapter.
         */
        @Provides
        fun adapter(): MultiTypeAdapter {
            return MultiTypeAdapter()
        }

        @Provides
        fun presenter(): RelatedTopicsPresenter {
            // The presenter is built on the view that was handed to the module's BasePresenter
            // constructor.
            return RelatedTopicsPresenter(view)
        }
    }

    interface RelatedTopicsDependency {
        fun getTopicName(): String
        fun activity(): TopicActivity
    }

    interface RelatedTopicsComponent : BaseComponent<TopicController>
}
