/*
 * Builds the standard related-topics section. build inflates the shared layout, creates a
 * RelatedTopicsController, and assembles a component from the dependency and a RelatedTopicsScope
 * module that also acts as the presenter over the view and controller. The resulting linker holds
 * all three, and the module's info, adapter and presenter bindings are what the controller
 * receives by injection.
 */
package app.topic.related

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.topic.model.TopicInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Component
import dagger.Module
import dagger.Provides
import app.framework.BaseBuilder2

class RelatedTopicsBuilder(dependency: RelatedTopicsDependency)
    : BaseBuilder2<TopicRelatedTopicsView, TopicRelatedLinker, RelatedTopicsBuilder.RelatedTopicsDependency>(dependency) {

    interface RelatedTopicsDependency {
        fun activity(): TopicActivity;
        fun getTopicName(): String
    }

    /**
     * Every call yields a new view, controller and component, so nothing is shared between
     * sections.
     */
    fun build(parentViewGroup: ViewGroup, info: TopicInfo.RelatedTopicsInfo): TopicRelatedLinker {
        val view = createView(parentViewGroup)
        val controller = RelatedTopicsController()
        val component = TopicComponent.builder()
                .setDependency(dependency)
                .setModule(RelatedTopicsScope(view, controller, info))
                .build()
        return TopicRelatedLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicRelatedTopicsView {
        // The parent gives layout params only, and the inflated root must be a
        // TopicRelatedTopicsView or the cast throws.
        return inflater.inflate(R.layout.matrix_topic_related_topics_view, parentViewGroup, false) as TopicRelatedTopicsView
    }

    @Component(modules = [RelatedTopicsScope::class], dependencies = [RelatedTopicsDependency::class])
    interface RelatedTopicsComponent : BaseComponent<RelatedTopicsController>

    @Module
    class RelatedTopicsScope(view: TopicRelatedTopicsView, controller: RelatedTopicsController, private val info: TopicInfo.RelatedTopicsInfo)
        : BasePresenter<TopicRelatedTopicsView, RelatedTopicsController>(view, controller) {

        @Provides
        fun info(): TopicInfo.RelatedTopicsInfo = info

        @Provides
        fun adapter() = MultiTypeAdapter()

        /**
         * Wraps the module's own view, so the presenter and the module refer to the same inflated
         * view.
         */
        @Provides
        fun presenter(): TopicRelatedPresenter = TopicRelatedPresenter(view)

    }
}
