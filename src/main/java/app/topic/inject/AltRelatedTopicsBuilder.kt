/*
 * Assembles the related-topics section from a RelatedTopicsAltInfo. build inflates the view,
 * creates a fresh TopicController, and builds a Dagger component from the outer dependency plus an
 * AltRelatedTopicsScope module. That module also acts as the presenter, holding the view and the
 * controller. The view, controller and component are then handed together to the linker, and each
 * build call yields a new, independent set.
 */
package app.topic.inject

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
import topic.relatednote.di.TopicRelatedNoteBuilder
import app.framework.BaseBuilder2

/**
 * Same layout and wiring as RelatedTopicsBuilder, but it is driven by RelatedTopicsAltInfo and
 * yields an AltRelatedTopicsLinker.
 */
class AltRelatedTopicsBuilder(dependency: AltRelatedTopicsDependency)
    : BaseBuilder2<TopicRelatedTopicsView, AltRelatedTopicsLinker, AltRelatedTopicsBuilder.AltRelatedTopicsDependency>(dependency) {

    /**
     * Provision methods here become bindings in the component, so the activity and the topic name
     * string can be injected downstream.
     */
    interface AltRelatedTopicsDependency {
        fun activity(): TopicActivity
        fun getTopicName(): String
    }

    fun build(parentViewGroup: ViewGroup, info: TopicInfo.RelatedTopicsAltInfo): AltRelatedTopicsLinker {
        val view = createView(parentViewGroup)
        val controller = TopicController()
        val component = DaggerTopicComponent.builder()
                .component(dependency)
                .module(AltRelatedTopicsScope(view, controller, info))
                .build()
        return AltRelatedTopicsLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicRelatedTopicsView {
        // attachToRoot is false, so the parent only supplies layout params; the cast fails at
        // runtime if the layout's root is not a TopicRelatedTopicsView.
        return inflater.inflate(R.layout.matrix_topic_related_topics_view, parentViewGroup, false) as TopicRelatedTopicsView
    }

    @Component(modules = [AltRelatedTopicsScope::class], dependencies = [AltRelatedTopicsDependency::class])
    interface AltRelatedTopicsComponent : TopicRelatedNoteBuilder.TopicRelatedNoteDependency, BaseComponent<TopicController>

    @Module
    class AltRelatedTopicsScope(view: TopicRelatedTopicsView, controller: TopicController, private val info: TopicInfo.RelatedTopicsAltInfo)
        : BasePresenter<TopicRelatedTopicsView, TopicController>(view, controller) {

        @Provides
        fun info(): TopicInfo.RelatedTopicsAltInfo = info

        /**
         * Unscoped, so Dagger creates a new adapter for each injection request.
         */
        @Provides
        fun adapter() = MultiTypeAdapter()

        @Provides
        fun presenter(): TopicRelatedPresenter = TopicRelatedPresenter(view)
    }
}
