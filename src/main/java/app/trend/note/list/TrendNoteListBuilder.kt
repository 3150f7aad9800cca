/*
 * Builds the container that hosts note cells. It inflates the list view, creates its controller,
 * and builds a component from the parent dependency and a module providing an adapter and an item
 * presenter. Its component type also implements the dependency interfaces of both the note and
 * live-note cell builders. That lets one component feed both kinds of child cell, and the linker
 * returned holds view, controller and component together.
 */
package app.trend.note.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import trend.banner.event.NoteListUpdate
import app.trend.live.note.TrendLiveNoteBuilder
import app.trend.note.item.TrendNoteBuilder
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.TrendNoteListItemPresenter
import com.lorvodex.matrix.v2.trend.itembinder.trendnote.TrendNoteListView
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import dagger.Component
import dagger.Module
import dagger.Provides
import io.reactivex.subjects.PublishSubject

class TrendNoteListBuilder(dependency: TrendNoteListDependency) :
    BaseBuilder2<TrendNoteListView, TrendNoteListLinker, TrendNoteListBuilder.TrendNoteListDependency>(
        dependency
    ) {

    /**
     * Unlike the cell builders, this takes no update or lifecycle streams; only the parent
     * dependency and the module configure the component.
     */
    fun build(parentViewGroup: ViewGroup): TrendNoteListLinker {
        val view = createView(parentViewGroup)
        val controller = TrendNoteController()
        val component = TrendNoteDaggerComponent.builder()
            .setParentComponent(dependency)
            .setModule(TrendNoteListModule(view, controller))
            .build()
        return TrendNoteListLinker(view, controller, component)
    }

    @Component(
        modules = [TrendNoteListModule::class],
        dependencies = [TrendNoteListDependency::class]
    )
    /**
     * Both child dependency interfaces ask only for createEventSubject, which this component
     * satisfies through the same method on TrendNoteListDependency.
     */
    interface TrendNoteListComponent : BaseComponent<TrendNoteController>,
        TrendNoteBuilder.TrendNoteDependency, TrendLiveNoteBuilder.TrendLiveNoteDependency

    @Module
    class TrendNoteListModule(view: TrendNoteListView, controller: TrendNoteController) :
        BasePresenter<TrendNoteListView, TrendNoteController>(view, controller) {

        @Provides
        fun adapter(): MultiTypeAdapter {
            // Unscoped, so each injection point receives its own MultiTypeAdapter instance.
            return MultiTypeAdapter()
        }

        @Provides
        fun presenter(): TrendNoteListItemPresenter {
            return TrendNoteListItemPresenter(view)
        }
    }

    interface TrendNoteListDependency {
        fun createEventSubject(): PublishSubject<Any>
        /**
         * Exposed alongside the event subject; createEventSubject is what the child cells
         * ultimately receive.
         */
        fun clickSubject(): PublishSubject<NoteListUpdate>
    }

    override fun inflateView(
        inflater: LayoutInflater,
        parentViewGroup: ViewGroup
    ): TrendNoteListView {
        // Inflated without attaching to the parent, and the root must be a TrendNoteListView or
        // the cast throws.
        return inflater.inflate(
            R.layout.matrix_trend_note_list_item_layout,
            parentViewGroup,
            false
        ) as TrendNoteListView
    }
}
