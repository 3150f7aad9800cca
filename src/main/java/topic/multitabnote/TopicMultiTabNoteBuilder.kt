/*
 * Assembles the multi-tab note section of the topic page. build inflates the view, creates one
 * TopicRelatedController, and wires both, plus the related-topics info, into a component whose
 * module supplies the presenter and a pager adapter. The returned router holds that same view,
 * controller and component. The component also extends the related-note builder's dependency
 * interface, so it can serve as that builder's dependency.
 */
package topic.multitabnote

import android.view.LayoutInflater
import android.view.ViewGroup
import app.topic.model.TopicPlugin
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter
import com.lorvodex.matrix.v2.topic.multitabnote.TopicMultiTabNoteView
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import topic.relatednote.di.TopicRelatedNoteBuilder

/**
 * 话题页-多Tab笔记模块的Builder
 */
class TopicMultiTabNoteBuilder(dependency: TopicMultiTabNoteDependency) :
        BaseBuilder2<TopicMultiTabNoteView, TopicMultiTabNoteRouter, TopicMultiTabNoteBuilder.TopicMultiTabNoteDependency>(dependency){
    /**
     * 多Tab笔记模块的组件，同时为相关笔记模块提供依赖
     */
    interface TopicMultiTabNoteComponent: BaseComponent<TopicRelatedController>, TopicRelatedNoteBuilder.TopicRelatedNoteDependency

    /**
     * 需要动态补充的Activity等的依赖
     */
    interface TopicMultiTabNoteDependency {
        fun activity() : TopicActivity
        fun getTopicName() : String?
    }

    /**
     * 组装多Tab笔记模块并返回其Router
     * @param parentViewGroup parent view group.
     */
    fun build(parentViewGroup: ViewGroup,info: TopicPlugin.RelatedTopicsAltInfo): TopicMultiTabNoteRouter {
        val view = createView(parentViewGroup)

        val presentation = TopicRelatedController()
        // The outer dependency is passed straight through, and the module gets the same view and
        // controller instances that the router receives.
        val component = TopicRelatedComponentImpl.builder().
                dependency(dependency).
                module(TopicMultiTabNoteModule(view,presentation,info)).build()
        return TopicMultiTabNoteRouter(view, presentation, component)
    }

    /**
     * Inflates without attaching to the parent, so adding the view is left to the caller; the cast
     * throws ClassCastException if the layout root is not a TopicMultiTabNoteView.
     */
    override fun inflateView(layoutInflater: LayoutInflater, parentViewGroup: ViewGroup): TopicMultiTabNoteView =
             layoutInflater.inflate(R.layout.matrix_topic_multi_tab_note, parentViewGroup, false)
                    as TopicMultiTabNoteView


    /**
     * 为组件提供Presenter和Adapter的Module
     */
    class TopicMultiTabNoteModule(view: TopicMultiTabNoteView, presentation: TopicRelatedController,
                                  val info: TopicPlugin.RelatedTopicsAltInfo)
        : BasePresenter<TopicMultiTabNoteView, TopicRelatedController>(view, presentation) {

        fun presenter(): TopicMultiTabNotePresenter {
            return TopicMultiTabNotePresenter(view)
        }

        fun adapter() : TopicViewPagerAdapter {
            // The pager adapter starts with an empty list, so it holds no pages when it is
            // created.
            return TopicViewPagerAdapter(ArrayList())
        }
    }
}
