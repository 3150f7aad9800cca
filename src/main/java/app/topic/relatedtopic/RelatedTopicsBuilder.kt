/*
 * Assembles the related-topics section of the topic page. build inflates the view, pairs it with a
 * new TopicController, and makes a Dagger component from the parent Dependency and a
 * RelatedTopicsScope module holding view, controller and filter info.
 */
package app.topic.relatedtopic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.topic.model.filter.TopicFilterInfo
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import dagger.Provides

/**
 * 相关话题builder
 */
class RelatedTopicsBuilder(dependency: Dependency) : BaseBuilder2<TopicRelatedTopicsView, RelatedTopicsLinker, RelatedTopicsBuilder.Dependency>(dependency) {

    /**
     * Each call makes a fresh view, controller and component, which the returned linker ties
     * together.
     */
    fun build(parentViewGroup: ViewGroup, info: TopicFilterInfo): RelatedTopicsLinker {
        val view = createView(parentViewGroup)
        val controller = TopicController()

        // The module instance is passed in because RelatedTopicsScope takes constructor arguments
        // that Dagger cannot supply itself.
        val component =
            TopicPageComponent.builder()
                .setDependencies(dependency)
                .setTopicModule(
                    RelatedTopicsScope(
                        view,
                        controller,
                        info
                    )
                )
                .build()
        return RelatedTopicsLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicRelatedTopicsView {
        // attachToRoot is false, so the parent only supplies layout params; the cast fails at
        // runtime if the layout root is another view type.
        return inflater.inflate(R.layout.matrix_topic_related_topics_view, parentViewGroup, false) as TopicRelatedTopicsView
    }

    interface Dependency {
        fun activity(): TopicActivity
        fun getTopicName(): String
    }

    @dagger.Component(
        modules = [
            RelatedTopicsScope::class
        ], dependencies = [
            RelatedTopicsBuilder.Dependency::class
        ])
    interface Component : BaseComponent<TopicController>

    @dagger.Module
    class RelatedTopicsScope(view: TopicRelatedTopicsView, controller: TopicController, val info: TopicFilterInfo) :
        BasePresenter<TopicRelatedTopicsView, TopicController>(view, controller) {

        @Provides
        fun adapter() = MultiTypeAdapter()

        /**
         * Unscoped, so each injection gets a new presenter over the same view.
         */
        @Provides
        fun presenter(): TopicRelatedPresenter = TopicRelatedPresenter(view)
    }
}
