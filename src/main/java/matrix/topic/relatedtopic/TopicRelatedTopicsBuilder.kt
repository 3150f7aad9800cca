/*
 * Assembles the related-POI block for a topic. build inflates a TopicRelatedTopicsView, creates a
 * TopicRelatedTopicsController and builds a component from the parent's RelatedTopicsDependency
 * and a RelatedTopicsModule holding view, controller and the TopicPoiInfo. The module supplies the
 * MultiTypeAdapter and presenter that the controller works with. The returned TopicRelatedRouter
 * ties view, controller and component together.
 */
package matrix.topic.relatedtopic

import android.view.LayoutInflater
import android.view.ViewGroup
import app.topic.model.TopicPoiInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class TopicRelatedTopicsBuilder constructor(dependency: TopicRelatedTopicsBuilder.RelatedTopicsDependency) :
        BaseBuilder2<TopicRelatedTopicsView, TopicRelatedRouter, TopicRelatedTopicsBuilder.RelatedTopicsDependency>(dependency) {
    /**
     * info is the data the block shows; the controller later reads its poiList, title, linkName
     * and linkUrl.
     */
    fun build(parentViewGroup: ViewGroup, info: TopicPoiInfo): TopicRelatedRouter {
        val view = createView(parentViewGroup)
        val controller = TopicRelatedTopicsController()

        val component = DaggerTopicRelatedComponent.builder()
                .setComponent(dependency)
                .setModule(RelatedTopicsModule(view, controller, info))
                .build()

        return TopicRelatedRouter(view, controller, component);
    }

    /**
     * Extends only BaseComponent, unlike the other components here, so it exposes no dependency
     * interface for further builders.
     */
    interface RelatedTopicsComponent : BaseComponent<TopicRelatedTopicsController> {
    }

    class RelatedTopicsModule constructor(view: TopicRelatedTopicsView, controller: TopicRelatedTopicsController, val info: TopicPoiInfo) :
            BasePresenter<TopicRelatedTopicsView, TopicRelatedTopicsController>(view, controller) {

        @Provides
        fun adapter(): MultiTypeAdapter = MultiTypeAdapter()

        @Provides
        fun presenter(): TopicRelatedPresenter {
            return TopicRelatedPresenter(view)
        }

    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicRelatedTopicsView {
        return inflater.inflate(R.layout.matrix_topic_related_topics_view, parentViewGroup, false) as TopicRelatedTopicsView
    }

    /**
     * Supplied by the parent: the activity the controller opens links from, and a topic name.
     */
    interface RelatedTopicsDependency {
        fun activity(): TopicActivity
        fun getTopicName(): String
    }
}
