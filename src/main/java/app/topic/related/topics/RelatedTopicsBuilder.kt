/*
 * Builds the related-goods section of a topic page from a TopicGoodsInfo. build inflates the view,
 * creates a RelatedTopicsController and a module holding view, controller and info, then passes
 * the dependency and module to the DaggerTopicRelatedComponent builder. The returned linker
 * carries the view, controller and component together.
 */
package app.topic.related.topics

import android.view.LayoutInflater
import android.view.ViewGroup
import app.topic.model.TopicGoodsInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Module
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class RelatedTopicsBuilder constructor(relatedTopicsDependency: RelatedTopicsDependency) : BaseBuilder2<TopicRelatedTopicsView, TopicRelatedLinker, RelatedTopicsBuilder.RelatedTopicsDependency>(relatedTopicsDependency) {
    fun build(parentViewGroup: ViewGroup, info: TopicGoodsInfo): TopicRelatedLinker {
        val view = createView(parentViewGroup)
        val controller = RelatedTopicsController()
        val module = RelatedTopicsModule(view, controller,info)

        val component = DaggerTopicRelatedComponent.builder()
                .setDependencies(dependency)
                .setModule(module)
                .build()


        return TopicRelatedLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicRelatedTopicsView {
        // With attachToRoot false the parent only supplies layout params, so the caller must
        // attach the view. The cast fails at runtime if the layout root is another view type.
        return inflater.inflate(R.layout.matrix_topic_related_topics_view, parentViewGroup, false) as TopicRelatedTopicsView
    }

    @Module
    class RelatedTopicsModule constructor(view: TopicRelatedTopicsView, controller: RelatedTopicsController, val info: TopicGoodsInfo) : BasePresenter<TopicRelatedTopicsView, RelatedTopicsController>(view, controller) {

        /**
         * Dagger calls this unscoped provider once for each injection, and each call returns a
         * separate empty adapter.
         */
        @Provides
        fun adapter(): MultiTypeAdapter {
            return MultiTypeAdapter()
        }

        @Provides
        fun presenter(): TopicRelatedPresenterAlt {
            return TopicRelatedPresenterAlt(view)
        }
    }

    interface RelatedTopicsDependency {
        fun getTopicName(): String
        fun activity(): TopicActivity
    }

    interface RelatedTopicsComponent : BaseComponent<RelatedTopicsController>
}
