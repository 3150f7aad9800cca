/*
 * Assembles the topic plugin area. build inflates a TopicPluginView, creates a
 * TopicPluginController and builds a component from the parent's PluginDependency and a
 * PluginModule holding view, controller and topicInfo. PluginComponent extends the dependency
 * interfaces of several child builders, namely banner, multi-tab notes and a number of
 * related-topic builders, so one component can be passed to each of them. The module adds a
 * presenter and a TopicRepo, and the router returned by build holds view, controller and
 * component.
 */
package matrix.topic.plugin

import android.view.LayoutInflater
import android.view.ViewGroup
import app.topic.model.TopicInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.plugin.TopicPluginView
import com.lorvodex.matrix.v2.topic.repo.TopicRepo
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.topic.relatedtopic.RelatedTopicsBuilder
import app.topic.inject.AltRelatedTopicsBuilder
import topic.banner.TopicBannerBuilder
import topic.multitabnote.TopicMultiTabNoteBuilder
import topic.relatedtopic.TopicRelatedTopicsBuilder

class TopicPluginBuilder constructor(dependency: TopicPluginBuilder.PluginDependency) :
    BaseBuilder2<TopicPluginView, TopicPluginRouter, TopicPluginBuilder.PluginDependency>(dependency) {

    /**
     * The parent supplies only the activity and the topic id.
     */
    interface PluginDependency {
        fun activity(): TopicActivity
        fun getTopicId(): String
    }

    fun build(parentViewGroup: ViewGroup, topicInfo: TopicInfo): TopicPluginRouter {
        val view = createView(parentViewGroup)
        val controller = TopicPluginController()

        val component = TopicComponentImpl.builder()
            .component(dependency)
            .module(PluginModule(view, controller, topicInfo))
            .build()

        return TopicPluginRouter(view, controller, component);
    }

    /**
     * Several of these interfaces share the name RelatedTopicsBuilder but live in different
     * packages, hence the fully qualified names; each interface listed is one more child builder
     * that can take this component as its dependency.
     */
    interface PluginComponent : TopicMultiTabNoteBuilder.TopicMultiTabNoteDependency, BaseComponent<TopicPluginController>,
        TopicBannerBuilder.TopicBannerDependency, RelatedTopicsBuilder.Dependency, app.topic.related.RelatedTopicsBuilder.RelatedTopicsDependency,
        TopicComponentMarker, AltRelatedTopicsBuilder.AltRelatedTopicsDependency, app.topic.di.RelatedTopicsBuilder.RelatedTopicsDependency,
        TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency, matrix.topic.relatedtopic.TopicRelatedTopicsBuilder.RelatedTopicsDependency,
        app.topic.related.topics.RelatedTopicsBuilder.RelatedTopicsDependency

    class PluginModule constructor(view: TopicPluginView, controller: TopicPluginController, val topicInfo: TopicInfo) :
        BasePresenter<TopicPluginView, TopicPluginController>(view, controller) {

        @Provides
        fun presenter(): TopicPluginPresenter = TopicPluginPresenter(view)


        /**
         * A new TopicRepo per call, separate from the ones the other builders' modules create.
         */
        @Provides
        fun createRepo(): TopicRepo = TopicRepo()
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicPluginView {
        // Not attached to parentViewGroup on inflation; the cast requires the layout root to be a
        // TopicPluginView.
        return inflater.inflate(R.layout.matrix_topic_plugin_content, parentViewGroup, false) as TopicPluginView
    }
}
