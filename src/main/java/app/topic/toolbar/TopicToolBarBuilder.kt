/*
 * Builds the topic toolbar. build inflates the toolbar view, creates a new controller and wraps
 * both in a TopicToolBarModule. It passes that module, with the host's dependency, to
 * TopicComponentImpl's builder, then gives the view, controller and component to
 * TopicToolBarLinker.
 */
package app.topic.toolbar

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.topic.model.TopicInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.content.toolbar.TopicToolBarView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class TopicToolBarBuilder(dependency: TopicToolBarDependency) : BaseBuilder2<TopicToolBarView, TopicToolBarLinker, TopicToolBarBuilder.TopicToolBarDependency>(dependency) {
    /**
     * Unlike the header's dependency, every stream here is nullable, so consumers must handle
     * null. It also adds count, visibility and scroll-offset streams.
     */
    interface TopicToolBarDependency {
        fun activity(): TopicActivity?
        fun getEventStream(): PublishSubject<TopicInfo>?
        fun getTopicId(): String?
        fun getTickStream(): PublishSubject<Long?>?
        fun getCountStream(): Observable<Int?>?
        fun getVisibilityStream(): PublishSubject<Boolean?>?
        val scrollOffsetStream: PublishSubject<Float?>?
    }

    /**
     * Has no createRepo, unlike the header's module. presenter makes a new TopicToolBarPresenter
     * on each call.
     */
    class TopicToolBarModule(view: TopicToolBarView, controller: TopicController) : BasePresenter<TopicToolBarView, TopicController>(view, controller) {
        fun presenter(): TopicToolBarPresenter {
            return TopicToolBarPresenter((view))
        }
    }

    /**
     * Each call makes its own view and controller, so linkers from separate builds share neither.
     */
    fun build(parentViewGroup: ViewGroup): TopicToolBarLinker {
        val inflateView = createView(parentViewGroup)
        val controller = TopicController()
        // The module and TopicToolBarLinker are built from the same view and controller
        // instances.
        val component = TopicComponentImpl.builder()
                .dependencies(dependency).module(TopicToolBarModule(inflateView, controller))
                .build()
        return TopicToolBarLinker(inflateView, controller,  component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicToolBarView {
        // Because attachToRoot is false, the parent is used only for layout parameters. The cast
        // fails if the layout root is not a TopicToolBarView.
        val root = inflater.inflate(R.layout.matrix_topic_tool_bar, parentViewGroup, false) as TopicToolBarView
        return root
    }

    internal interface TopicToolBarComponent : BaseComponent<TopicController?>
}
