/*
 * Assembles the note-info part of the topic screen. build inflates a TopicNoteInfoView, creates a
 * TopicController, and passes both, with the TopicInfo and the tab layout, into a NoteInfoModule.
 * That module is combined with the parent's NoteInfoDependency to build the component. The
 * returned linker holds view, controller and component together. NoteInfoComponent also extends
 * the note-list dependency, so the component built here can be handed on to TopicNoteListBuilder,
 * carrying the parent's page id, topic id and subjects down to it.
 */
package matrix.topic.noteinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.topic.model.TopicInfo
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.adapter.TopicViewPagerAdapter
import com.lorvodex.matrix.v2.topic.noteinfo.TopicNoteInfoView
import com.lorvodex.widgets.XYTabLayout
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import matrix.topic.notelist.TopicNoteListBuilder

class TopicNoteInfoBuilder constructor(dependency: TopicNoteInfoBuilder.NoteInfoDependency) :
        BaseBuilder2<TopicNoteInfoView, TopicNoteInfoLinker, TopicNoteInfoBuilder.NoteInfoDependency>(dependency) {
    /**
     * The view must exist before the module is made, since NoteInfoModule takes it and presenter()
     * wraps it; the same controller instance goes into both the module and the linker.
     */
    fun build(parentViewGroup: ViewGroup, topicInfo: TopicInfo, xyTabLayout: XYTabLayout): TopicNoteInfoLinker {
        val view = createView(parentViewGroup)
        val controller = TopicController()

        val component = TopicDaggerComponent.builder()
                .setDependencies(dependency)
                .setModule(NoteInfoModule(view, controller, topicInfo, xyTabLayout))
                .build()

        return TopicNoteInfoLinker(view, controller, component);
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TopicNoteInfoView {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the view itself; the cast throws ClassCastException if the layout root is not a
        // TopicNoteInfoView.
        return inflater.inflate(R.layout.matrix_topic_noteinfo, parentViewGroup, false) as TopicNoteInfoView
    }

    /**
     * Supplied by the parent, it holds every member of TopicNoteListBuilder.NoteListDependency
     * plus showNoteDividerSubject, so these subjects are shared with the parent rather than
     * created here.
     */
    interface NoteInfoDependency {
        fun activity(): TopicActivity
        fun getPageId(): String
        fun getTopicId(): String
        val refreshSubject: io.reactivex.subjects.PublishSubject<Unit>
        val loadMoreSubject: io.reactivex.subjects.PublishSubject<Long>
        val showNoteDividerSubject: io.reactivex.subjects.PublishSubject<Boolean>
    }

    interface NoteInfoComponent : TopicNoteListBuilder.NoteListDependency, BaseComponent<TopicController> {
    }

    class NoteInfoModule constructor(view: TopicNoteInfoView, controller: TopicController, val topicInfo: TopicInfo, val xyTabLayout: XYTabLayout) :
            BasePresenter<TopicNoteInfoView, TopicController>(view, controller) {

        @Provides
        fun presenter(): TopicPresenter {
            return TopicPresenter(view);
        }


        @Provides
        fun adapter(): TopicViewPagerAdapter {
            // Starts with an empty list; pages are not known when the module is built.
            return TopicViewPagerAdapter(ArrayList())

        }

    }

}
