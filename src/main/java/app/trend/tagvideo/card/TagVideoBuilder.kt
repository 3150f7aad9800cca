/*
 * Builds the tag video card: build inflates the card view, pairs it with a new TagListController,
 * and assembles a component from the outer dependency plus a TagVideoScope that holds the view,
 * the controller and the two streams passed in. The scope creates the presenter and the subjects,
 * and hands the update and lifecycle streams back unchanged. TagVideoComponent also extends
 * TagTopBuilder's and TrendNoteListBuilder's dependencies, and the fragment, update and lifecycle
 * signatures TagTopBuilder needs match the ones this dependency and scope provide. Each call to
 * build yields a new router with its own view, controller and component.
 */
package app.trend.tagvideo.card

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.foundation.framework.v2.XhsFragment
import com.lorvodex.matrix.R
import com.lorvodex.matrix.v2.trend.entities.TagCard
import com.lorvodex.matrix.v2.trend.itembinder.tagvideo.TagVideoCardView
import app.trend.note.list.TrendNoteListBuilder
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import trend.banner.event.NoteListUpdate
import trend.tag.detail.TagTopBuilder
import lorvodex.lifecycle.HolderEvent

/**
 * The second type argument, which is also build's return type, is TagVideoCardRouter. It is
 * built from view, controller and component, like the routers in the sibling builders.
 */
class TagVideoBuilder(dependency: TagVideoDependency) : BaseBuilder2<TagVideoCardView, TagVideoCardRouter, TagVideoBuilder.TagVideoDependency>(dependency) {

    interface TagVideoDependency {
        fun fragment(): XhsFragment
        fun activity(): XhsActivity
    }

    /**
     * The update stream carries a function returning Int rather than a fixed Int, so a consumer
     * gets that value when it invokes the function, not when the item was emitted.
     */
    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, TagCard, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ): TagVideoCardRouter {
        val view = createView(parentViewGroup)
        val controller = TagListController()
        val component = TagListComponentImpl.builder()
            .component(dependency)
            .module(TagVideoScope(view, controller, updateObservable, lifecycleObservable))
            .build()
        return TagVideoCardRouter(view, controller, component)
    }


    class TagVideoScope(
        view: TagVideoCardView,
        controller: TagListController,
        val updateObservable: Observable<Triple<() -> Int, TagCard, Any>>,
        val lifecycleObservable: Observable<Pair<HolderEvent, Int>>

    ) :
        BasePresenter<TagVideoCardView, TagListController>(view, controller) {

        fun presenter(): TagVideoCardHolder {
            return TagVideoCardHolder(view)
        }

        /**
         * Each call returns a new PublishSubject, which relays only items emitted after a
         * subscriber joins, so two consumers see the same events only if they receive the same
         * instance.
         */
        fun createPublishSubject(): PublishSubject<Any> {
            return PublishSubject.create()
        }

        fun createEventSubject(): PublishSubject<NoteListUpdate> {
            val subject = PublishSubject.create<NoteListUpdate>()

            return subject
        }

        fun update(): Observable<Triple<() -> Int, TagCard, Any>> {
            return updateObservable
        }

        fun lifecycle(): Observable<Pair<HolderEvent, Int>> {
            return lifecycleObservable

        }

    }

    interface TagVideoComponent : BaseComponent<TagListController>, TagTopBuilder.TagTopDependency,
        TrendNoteListBuilder.TrendNoteListDependency

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): TagVideoCardView {
        return inflater.inflate(R.layout.matrix_trend_video_card_item, parentViewGroup, false) as TagVideoCardView
    }
}
