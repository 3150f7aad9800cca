/*
 * Builds the related-note list section. It inflates the list view, creates a controller, and
 * builds a Dagger component from the outer dependency and a module that holds the view, the
 * controller, the title and the note list. The module provides a presenter, a MultiTypeAdapter and
 * a TopicRepo to whatever the component injects. The returned linker keeps the view, the
 * controller and the component together.
 */
package topic.relatednote.di

import android.view.LayoutInflater
import android.view.ViewGroup
import app.topic.model.TopicPlugin
import app.topic.model.TopicTitle
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.topic.TopicActivity
import com.lorvodex.matrix.v2.topic.multitabnote.topicrelatednote.TopicRelatedNoteView
import com.lorvodex.matrix.v2.topic.repo.TopicRepo
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter

class TopicRelatedNoteBuilder(dependency: TopicRelatedNoteDependency)
    : BaseBuilder2<TopicRelatedNoteView, TopicRelatedNoteLinker, TopicRelatedNoteBuilder.TopicRelatedNoteDependency>(dependency) {

    /**
     * Dagger generates DaggerTopicRelatedNoteComponent from this declaration; the activity and the
     * topic name come from the dependency interface.
     */
    @dagger.Component(modules = [TopicRelatedNoteModule::class], dependencies = [TopicRelatedNoteBuilder.TopicRelatedNoteDependency::class])
    interface TopicRelatedNoteComponent: BaseComponent<TopicRelatedNoteController>

    interface TopicRelatedNoteDependency {
        fun activity() : TopicActivity
        fun getTopicName() : String
    }

    fun build(parentViewGroup: ViewGroup, title: TopicTitle, noteList: List<TopicPlugin.NoteItem>): TopicRelatedNoteLinker {
        val view = createView(parentViewGroup)

        val presentation = TopicRelatedNoteController()
        // The controller is created first so the module and the returned TopicRelatedNoteLinker
        // share one instance.
        val component = DaggerTopicRelatedNoteComponent.builder().setDependencies(dependency).setModule(TopicRelatedNoteModule(view, presentation, title,noteList)).build()

        return TopicRelatedNoteLinker(view, presentation, component)
    }

    /**
     * Inflates without attaching to the parent; the cast throws ClassCastException if the layout
     * root is not a TopicRelatedNoteView.
     */
    override fun inflateView(layoutInflater: LayoutInflater, parentViewGroup: ViewGroup): TopicRelatedNoteView {
        return layoutInflater.inflate(R.layout.matrix_topic_related_note_list, parentViewGroup, false) as TopicRelatedNoteView
    }

    @dagger.Module
    class TopicRelatedNoteModule(view: TopicRelatedNoteView, presentation: TopicRelatedNoteController, val title: TopicTitle,
                                 val noteList: List<TopicPlugin.NoteItem>)
        : BasePresenter<TopicRelatedNoteView, TopicRelatedNoteController>(view, presentation) {
        /**
         * These provides methods are unscoped, so each injection request gets a new instance; the
         * presenter wraps the view passed to the module.
         */
        @dagger.Provides
        fun presenter(): TopicRelatedNotePresenter {
            return TopicRelatedNotePresenter(view)
        }

        @dagger.Provides
        fun adapter(): MultiTypeAdapter {
            return MultiTypeAdapter()
        }

        @dagger.Provides
        fun createRepo() : TopicRepo {
            return TopicRepo()
        }
    }
}
