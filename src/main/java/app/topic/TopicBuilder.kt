/*
 * Assembles the topic screen: build inflates the view, creates a controller, and combines the
 * parent dependency with the nested Module into an injection component, then returns a linker
 * holding all three. Module is itself a presenter over that view and controller and supplies the
 * activity, the app-bar offset stream, the topic and note ids read from the launching intent, a
 * repo, a presenter and several PublishSubjects. Component extends the dependency interfaces of
 * the note list, content and note info builders, so those child screens can draw their objects
 * from it.
 */
package app.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import topic.content.TopicContentBuilder
import app.topic.model.TopicInfo
import matrix.topic.noteinfo.TopicNoteInfoBuilder
import matrix.topic.notelist.TopicNoteListBuilder
import app.social.action.NoteActions
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.TopicView
import com.lorvodex.matrix.v2.topic.repo.TopicRepo
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TopicBuilder(dependency: Dependency) : BaseBuilder2<TopicView, TopicLinker, TopicBuilder.Dependency>(dependency) {

    interface Dependency

    /**
     * The view must be created before the Module, because the Module takes it and serves its
     * app-bar offsets and the presenter from it.
     */
    fun build(parentViewGroup: ViewGroup, activity: TopicActivity): TopicLinker {

        val view = createView(parentViewGroup)
        val controller = TopicController()
        val component = TopicComponentImpl.builder()
                .module(dependency)
                .component(Module(view, controller, activity)).build()
        return TopicLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicView {
        // Passing false leaves adding the view to the parent to the caller, and the cast requires
        // the layout's root element to be a TopicView.
        return inflater.inflate(R.layout.matrix_topic_activity, parentViewGroup, false) as TopicView
    }

    /**
     * Extending the child dependency interfaces lets this one component be handed to the note
     * list, content and note info builders.
     */
    interface Component : BaseComponent<TopicController>,
            TopicNoteListBuilder.NoteListDependency,
            TopicContentBuilder.TopicContentDependency,
            TopicNoteInfoBuilder.NoteInfoDependency {
        /**
         * Lets a TopicRepo receive its fields from this component.
         */
        fun inject(repo: TopicRepo)
    }

    @dagger.Module
    class Module(view: TopicView,
                 controller: TopicController,
                 private val topicActivity: TopicActivity) : BasePresenter<TopicView, TopicController>(view, controller) {

        @Provides
        fun activity(): TopicActivity {
            return topicActivity
        }

        @Provides
        fun appBarOffsetChanges(): Observable<Int> {
            // Exposes the view's app-bar offsets so injected consumers can react to the header
            // collapsing.
            return view.appBarLayoutOffsetChanges
        }

        @Provides
        fun provideTrackHelper(): NoteActions {
            return NoteActions()
        }

        @Provides
        fun getTopicId(): String {
            // A missing "id" extra yields an empty string, so consumers always get a non-null
            // String.
            return topicActivity.intent.getStringExtra("id") ?: ""
        }

        @Provides
        fun getNoteId(): String {
            // Same as the topic id, but for the "note_id" extra.
            return topicActivity.intent.getStringExtra("note_id") ?: ""
        }

        @Provides
        fun provideTopicRepo(): TopicRepo {
            return TopicRepo()
        }

        @Provides
        fun provideShowNoteDividerSubject(): PublishSubject<Boolean> {
            return PublishSubject.create<Boolean>()
        }

        @Provides
        fun provideTopicAnimSubject(): PublishSubject<Unit> {
            return PublishSubject.create<Unit>()
        }

        @Provides
        fun provideJoinClickSubject(): PublishSubject<TopicInfo> {
            return PublishSubject.create<TopicInfo>()
        }


        @Provides
        fun provideTopicInfoSubject(): PublishSubject<TopicInfo> {
            return PublishSubject.create<TopicInfo>()
        }

        @Provides
        fun provideTimeSubject(): PublishSubject<Long> {
            return PublishSubject.create<Long>()
        }

        @Provides
        fun presenter(): TopicPresenter {
            return TopicPresenter(view)
        }

    }
}
