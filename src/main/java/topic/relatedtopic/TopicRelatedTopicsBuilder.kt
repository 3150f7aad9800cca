/*
 * Builds the related-topics section: it inflates a TopicRelatedTopicsView, creates a
 * TopicRelatedTopicsController, and builds a Dagger component from the parent dependency and a
 * module holding the caller's TopicMovieInfo. Through injection the module gives the controller
 * that info, a new MultiTypeAdapter and a presenter over the view. The info is fixed when the
 * module is created, so showing different movie data needs a new build.
 */
package topic.relatedtopic

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.topic.model.TopicMovieInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.relatedtopic.TopicRelatedTopicsView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Component
import dagger.Module
import dagger.Provides

class TopicRelatedTopicsBuilder(dependency: TopicRelatedTopicsDependency) :
        BaseBuilder2<TopicRelatedTopicsView, TopicRelatedLinker, TopicRelatedTopicsBuilder.TopicRelatedTopicsDependency>(dependency) {

    @Component(modules = [TopicRelatedTopicsModule::class], dependencies = [TopicRelatedTopicsDependency::class])
    interface TopicRelatedTopicsComponent : BaseComponent<TopicRelatedTopicsController>

    /**
     * The parent must provide the topic name and the TopicActivity that tap handlers open routes
     * in.
     */
    interface TopicRelatedTopicsDependency {
        fun getTopicName(): String
        fun activity(): TopicActivity
    }

    @Module
    class TopicRelatedTopicsModule(view: TopicRelatedTopicsView,
                                   controller: TopicRelatedTopicsController,
                                   private val info: TopicMovieInfo) :
            BasePresenter<TopicRelatedTopicsView, TopicRelatedTopicsController>(view, controller) {
        @Provides
        fun info(): TopicMovieInfo = info

        @Provides
        fun adapter(): MultiTypeAdapter = MultiTypeAdapter()

        @Provides
        fun presenter(): TopicRelatedPresenter = TopicRelatedPresenter(view)


    }

    /**
     * The parent is used only for layout params (attachToRoot is false); the cast fails if the
     * layout root is a different view type.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicRelatedTopicsView = inflater.inflate(R.layout.matrix_topic_related_topics_view, parentViewGroup, false) as TopicRelatedTopicsView

    /**
     * Each call makes a new view, controller and component, so two builds never share an adapter
     * or presenter.
     */
    fun build(parentViewGroup: ViewGroup, info: TopicMovieInfo): TopicRelatedLinker {
        val view = createView(parentViewGroup)
        val controller = TopicRelatedTopicsController()
        val component = DaggerTopicRelatedComponent.builder().setDependencies(dependency)
                .setModule(TopicRelatedTopicsModule(view, controller, info))
                .build()
        return TopicRelatedLinker(view, controller, component)
    }
}
