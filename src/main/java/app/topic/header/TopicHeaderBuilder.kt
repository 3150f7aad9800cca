/*
 * Builds the topic header. build inflates the header view, creates a new controller and passes
 * both, with the host's dependency, into a Dagger component through TopicHeaderModule. It then
 * hands the view, controller and component to TopicHeaderLinker.
 */
package app.topic.header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.topic.model.TopicInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.content.header.TopicHeaderView
import com.lorvodex.matrix.v2.topic.repo.TopicRepo
import io.reactivex.subjects.PublishSubject

class TopicHeaderBuilder(dependency: TopicHeaderDependency) : BaseBuilder2<TopicHeaderView, TopicHeaderLinker, TopicHeaderBuilder.TopicHeaderDependency>(dependency) {
    /**
     * The host supplies these inputs. The activity and topic id may be null, while both streams
     * are declared non-null, unlike in the toolbar's dependency.
     */
    interface TopicHeaderDependency {
        fun activity(): TopicActivity?
        fun getEventStream(): PublishSubject<TopicInfo>
        fun getTopicId(): String?
        fun getTickStream(): PublishSubject<Long?>
    }

    /**
     * Each call to presenter or createRepo makes a new instance, so repeated calls share nothing.
     */
    class TopicHeaderModule(view: TopicHeaderView, controller: TopicController) : BasePresenter<TopicHeaderView, TopicController>(view, controller) {
        fun presenter(): TopicHeaderPresenter {
            return TopicHeaderPresenter(view)
        }

        fun createRepo(): TopicRepo {
            return TopicRepo()
        }
    }

    /**
     * Each call inflates a separate view and creates a separate controller, so two builds give two
     * independent linkers.
     */
    fun build(parentViewGroup: ViewGroup): TopicHeaderLinker {
        val inflateView = createView(parentViewGroup)
        val controller = TopicController()
        // The module gets the same view and controller that TopicHeaderLinker receives, so the
        // presenter and controller share one instance of each.
        val component = DaggerTopicComponent.
                builder().topicHeaderDependency(dependency).
                topicHeaderModule(TopicHeaderModule(inflateView, controller)).
                build()
        return TopicHeaderLinker(inflateView, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicHeaderView {
        // Because attachToRoot is false, the view is not added to the parent here. The cast throws
        // ClassCastException if the layout's root is not a TopicHeaderView.
        val root = inflater.inflate(R.layout.matrix_topic_header, parentViewGroup, false) as TopicHeaderView
        return root
    }

    internal interface TopicHeaderComponent : BaseComponent<TopicController?>
}
