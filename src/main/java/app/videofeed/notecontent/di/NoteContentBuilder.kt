/*
 * Builds the note-content item of the video feed. It inflates a VideoNoteContentView, creates a
 * NoteContentController, and builds a component from NoteContentDependency and a
 * NoteContentModule. The module also receives the ConstraintLayout parent, so the component can
 * reach the layout the content sits in. The returned NoteContentLinker holds the same view,
 * controller and component.
 */
package app.videofeed.notecontent.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.item.notecontent.VideoNoteContentPresenter
import com.lorvodex.matrix.v2.videofeed.item.notecontent.VideoNoteContentView
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.feed.content.event.ContentExpandEvent
import app.feed.operate.VideoFeedRepository
import app.feed.followguide.event.FollowGuideClickEvent
import lorvodex.lifecycle.HolderEvent
import io.reactivex.Observable

class NoteContentBuilder(dependency: NoteContentDependency) :
        BaseBuilder2<VideoNoteContentView, NoteContentLinker, NoteContentBuilder.NoteContentDependency>(dependency) {

    /**
     * The parent must be a ConstraintLayout because the module keeps it. The view is inflated
     * against it but not attached.
     */
    fun build(parentViewGroup: ConstraintLayout) : NoteContentLinker {
        val view = createView(parentViewGroup)
        val controller = NoteContentController()
        // setDependencies supplies the parent's streams and services. setBuilding supplies the
        // module holding the view, the controller and the parent layout.
        val component = VideoNoteContentComponent
                .builder()
                .setDependencies(dependency)
                .setBuilding(NoteContentModule((view), controller, parentViewGroup))
                .build()
        return NoteContentLinker(view, controller, component)
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoNoteContentView {
        val inflate = inflater.inflate(R.layout.matrix_layout_note_content_with_topics, parentViewGroup, false)
        // Throws ClassCastException if the layout root is not a VideoNoteContentView.
        return inflate as VideoNoteContentView
    }

    interface NoteContentDependency {
        fun adFeedStream(): Observable<Triple<() -> Int, NoteFeed, Any?>>
        fun activity(): XhsActivity
        fun repository(): VideoFeedRepository
        fun adsSubject(): Observable<Pair<HolderEvent, Int>>
        fun adapter2(): MultiTypeAdapter
        /**
         * contentRefresh is a plain Observable, while clickEvents and followEvents are
         * BehaviorSubjects, so subscribers to those two receive the latest value as soon as they
         * subscribe.
         */
        fun contentRefresh(): Observable<NoteContentEvent>
        fun clickEvents(): io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent>
        fun guideManager2(): VideoFeedGuideManager
        fun followEvents(): io.reactivex.subjects.BehaviorSubject<ContentExpandEvent>
    }

    class NoteContentModule(view: VideoNoteContentView, controller: NoteContentController, parentConstraintLayout: ConstraintLayout) :
            BasePresenter<VideoNoteContentView, NoteContentController>(view, controller) {
        /**
         * Kept as a property so the parent layout stays reachable from the module, not just the
         * inflated content view.
         */
        val parentLayout = parentConstraintLayout
        /**
         * Each call creates a new presenter, wrapping the module's view but not the parent layout.
         */
        fun presenter(): VideoNoteContentPresenter {
            return VideoNoteContentPresenter(view)
        }
    }

    interface NoteContentComponent : BaseComponent<NoteContentController>{
    }

}
