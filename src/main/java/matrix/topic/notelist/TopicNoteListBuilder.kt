/*
 * Assembles the topic note list. build inflates a TopicNoteView, creates a TopicFragment as its
 * controller, and builds a component from the parent's NoteListDependency and a NoteListModule
 * carrying view, controller and title. The module supplies the presenter, a MultiTypeAdapter, a
 * TopicRepo and NoteActions. The returned TopicNoteRouter holds view, controller and component.
 */
package matrix.topic.notelist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.social.action.NoteActions
import app.topic.model.TopicTitle
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.notelist.TopicNoteView
import com.lorvodex.matrix.v2.topic.repo.TopicRepo
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import topic.notelist.controller.TopicNoteBuilder

class TopicNoteListBuilder constructor(dependency: TopicNoteListBuilder.NoteListDependency) :
        BaseBuilder2<TopicNoteView, TopicNoteRouter, TopicNoteListBuilder.NoteListDependency>(dependency) {

    /**
     * Has the same members as the note-info dependency minus the divider subject, which lets
     * TopicNoteInfoBuilder.NoteInfoComponent serve as this dependency.
     */
    interface NoteListDependency {
        fun activity(): TopicActivity
        fun getPageId(): String
        fun getTopicId(): String
        val refreshSubject: io.reactivex.subjects.PublishSubject<Unit>
        val loadMoreSubject: io.reactivex.subjects.PublishSubject<Long>
    }

    /**
     * Extending TopicNoteBuilder.TopicNoteDependency lets this component act as the dependency of
     * a further TopicNoteBuilder; injectRepo fills the injectable members of a TopicRepo that
     * already exists.
     */
    interface NoteListComponent : TopicNoteBuilder.TopicNoteDependency, BaseComponent<TopicFragment> {
        fun injectRepo(topicRepo: TopicRepo)
    }

    class NoteListModule constructor(view: TopicNoteView, controller: TopicFragment, val title: TopicTitle) :
            BasePresenter<TopicNoteView, TopicFragment>(view, controller) {

        @Provides
        fun presenter(): TopicNotePresenter = TopicNotePresenter(view)

        @Provides
        fun adapter(): MultiTypeAdapter = MultiTypeAdapter()

        /**
         * Each call constructs a new TopicRepo; nothing in this module shares one instance between
         * injection sites.
         */
        @Provides
        fun createRepo(): TopicRepo = TopicRepo()

        @Provides
        fun createDecoration(): NoteActions = NoteActions()

    }

    fun build(parentViewGroup: ViewGroup, title: TopicTitle): TopicNoteRouter {
        val view = createView(parentViewGroup)
        // The controller is a plain new TopicFragment, not one taken from a fragment manager, and
        // the same instance goes to both module and router.
        val controller = TopicFragment()

        val component = TopicComponentImpl.builder()
                .dependencies(dependency)
                .module(NoteListModule(view, controller, title))
                .build()

        return TopicNoteRouter(view, controller, component);
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicNoteView {
        // Inflated without attaching to parentViewGroup; the cast requires the layout root to be a
        // TopicNoteView.
        return inflater.inflate(R.layout.matrix_topic_note_list_new, parentViewGroup, false) as TopicNoteView
    }
}
