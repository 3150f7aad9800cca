/*
 * Assembles the video progress-bar unit inside a feed item. build takes an existing
 * VideoProgressView or inflates one, creates a VideoProgressController, and builds a component
 * from the host's VideoProgressDependency and a VideoProgressScope. The scope keeps the parent
 * VideoFeedConstraintLayoutV2 and provides it to the component. The dependency bundles the
 * playback, seek-drag, orientation and screen-state streams the unit works with.
 */
package videofeed.progress

import android.view.LayoutInflater
import android.view.ViewGroup
import app.feed.operate.VideoFeedRepository
import lorvodex.lifecycle.HolderEvent
import app.videofeed.playback.PlayerControlState
import app.videoprogress.event.SeekBarDraggingStatus
import app.videoprogress.event.SeekBarEvent
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2
import com.lorvodex.matrix.videofeed.item.progress.VideoProgressView
import dagger.Module
import dagger.Provides
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import io.reactivex.Observable
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent
import videofeed.slide.state.SlideState

class VideoProgressBuilder(dependency:VideoProgressBuilder.VideoProgressDependency): BaseBuilder2<VideoProgressView, VideoProgressRouter, VideoProgressBuilder.VideoProgressDependency>(dependency) {
    fun build(
        parentViewGroup: VideoFeedConstraintLayoutV2,
        view: VideoProgressView?
    ):VideoProgressRouter{
        // Reusing a supplied view skips inflation. parentViewGroup is still needed either way,
        // because the scope exposes it.
        val finalView=view?:createView(parentViewGroup)as VideoProgressView
        val controller=VideoProgressController()
        val component=DaggerLandMarkComponent.builder().setDependencies(dependency).setModule(VideoProgressScope(finalView,controller,parentViewGroup)).build()
        return VideoProgressRouter(finalView,controller,component)
    }

    override fun inflateView(inflater:LayoutInflater,parentViewGroup:ViewGroup):VideoProgressView {
        return inflater.inflate(R.layout.matrix_video_feed_progress,parentViewGroup,false)as VideoProgressView
    }
    /**
     * The BehaviorSubjects replay their latest value, so late subscribers still see the current
     * state. feedDataStream is an Observer, so values are pushed into it rather than read from it.
     */
    interface VideoProgressDependency{
        fun progressInfoStream(): io.reactivex.subjects.BehaviorSubject<ScreenImmersiveEvent>
        fun feedDataStream(): io.reactivex.Observer<PlayerControlState>
        fun repository():VideoFeedRepository
        fun screenStateObservable(): Observable<Pair<HolderEvent, Int>>
        fun feedStream(): Observable<Triple<() -> Int, NoteFeed, Any>>
        fun dragEvents(): io.reactivex.subjects.BehaviorSubject<SeekBarEvent>
        fun getOrientationStream(): io.reactivex.subjects.BehaviorSubject<SlideState>
        fun seekBarDraggingStatusBehavior(): io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus>
    }

    interface ParentComponent:BaseComponent<VideoProgressController>
    @Module
    class VideoProgressScope(view: VideoProgressView, controller: VideoProgressController, private val parentViewGroup:VideoFeedConstraintLayoutV2):
        BasePresenter<VideoProgressView,VideoProgressController>(view,controller){
        /**
         * Hands the same parent layout that was passed to build to anything in the component that
         * asks for it.
         */
        @Provides
        fun createParentViewGroup(): VideoFeedConstraintLayoutV2 = parentViewGroup

        fun presenter()=VideoProgressPresenter(view)
    }
}
