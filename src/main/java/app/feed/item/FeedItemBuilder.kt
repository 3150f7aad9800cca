/*
 * Builds one video feed item. build() inflates the item view, creates a VideoFeedController and
 * assembles a component from the parent's Dependency plus a FeedItemHolder, returning a
 * VideoFeedItemLinker. The holder keeps shared event subjects as fields, so every user of one
 * holder gets the same instance. A Stream method gives the read-only side and a Source method
 * gives the write side. The caller's update and lifecycle observables pass through unchanged.
 * Component extends the dependency interfaces of the child builders, so this one component can
 * serve each of them.
 */
package app.feed.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.videofeed.item.VideoFeedItemView
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import app.feed.action.ListActions
import app.feed.action.OtherActions
import app.feed.action.VideoActions
import app.feed.controls.ScreenOrientationListener
import app.feed.operate.VideoFeedRepository
import app.timely.stats.NoteStatsCache
import app.tracking.TrackerProvider
import app.videofeed.playback.PlayerControlState
import app.videofeed.playback.VideoFeedBuilder
import app.videofeed.danmaku.component.VideoItemDanmakuBuilder
import videofeed.progress.VideoProgressBuilder
import app.videofeed.notecontent.di.NoteContentBuilder
import app.videofeed.notecontent.di.NoteContentEvent
import app.videofeed.notefeed.presenter.EngageBuilder
import app.videofeed.comment.BottomCommentBuilder
import app.videofeed.userinfo.UserInfoBuilder
import app.feed.topbar.TopBarViewBuilder
import app.feed.privacy.PrivacyViewBuilder
import app.feed.illegal.IllegalVideoBuilder
import app.feed.followguide.FollowGuideBuilder
import app.feed.followguide.event.FollowGuideClickEvent
import app.videoprogress.event.SeekBarDraggingStatus
import app.videoprogress.event.SeekBarEvent
import bottomcomment.contract.BottomCommentMarker
import debuginfo.DebugViewBuilder
import feed.charts.info.ChartsInfoBuilder
import minezo.videoadvert.AdvertBannerBuilder
import matrix.nns.feed.NnsBuilder
import aldeza.AldeZaBuilder
import videofeed.collection.CollectionBuilder
import videofeed.landmark.click.LandMarkClickInfo
import videofeed.slide.state.SlideState
import lorvodex.lifecycle.HolderEvent
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import matrix.nns.feed.event.NnsClickEvent
import app.feed.content.event.ContentExpandEvent
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observer

class FeedItemBuilder (dependency: Dependency) :
    BaseBuilder2<VideoFeedItemView, VideoFeedItemLinker, FeedItemBuilder.Dependency>(dependency) {

    /**
     * updateObservable carries a Triple of a function returning an Int, the NoteFeed and an extra
     * Any payload. lifecycleObservable pairs a HolderEvent with an Int. Both are only stored in
     * the holder here, not subscribed to.
     */
    fun build(
        parentViewGroup: ViewGroup,
        updateObservable: Observable<Triple<() -> Int, NoteFeed, Any>>,
        lifecycleObservable: Observable<Pair<HolderEvent, Int>>
    ): VideoFeedItemLinker {
        val view = createView(parentViewGroup)
        val controller = VideoFeedController()

        val component =
            DaggerVideoFeedGuideComponent
            .builder()
            .dependencies(dependency)
            .module(FeedItemHolder(view, controller, updateObservable, lifecycleObservable))
                .build()

        return VideoFeedItemLinker(view, controller, component)
    }

    /**
     * updateObservable is private and reachable only through updateStream(). lifecycleObservable
     * is also exposed as a public property.
     */
    class FeedItemHolder(
        view: VideoFeedItemView,
        controller: VideoFeedController,
        private val updateObservable: Observable<Triple<() -> Int, NoteFeed, Any>>,
        val lifecycleObservable: Observable<Pair<HolderEvent, Int>>,
    ) : BasePresenter<VideoFeedItemView, VideoFeedController>(view, controller) {
        fun presenter(): VideoFeedGuidePresenter {
            return VideoFeedGuidePresenter(view)
        }

        /**
         * A BehaviorSubject replays its latest value. If true was emitted before a subscriber
         * arrives, that subscriber gets true at once. The other shared subjects below are
         * PublishSubjects and drop anything emitted before a subscription.
         */
        val visibilitySubject = BehaviorSubject.create<Boolean>()
        /**
         * hide() wraps the subject, so consumers of the stream cannot cast it back and emit into
         * it.
         */
        fun visibilityStream():Observable<Boolean> {
            return visibilitySubject.hide()
        }
        /**
         * The write side is returned typed as Observer, so callers can push values through this
         * reference but cannot subscribe through it.
         */
        fun visibilitySource(): Observer<Boolean> {
            return visibilitySubject
        }

        /**
         * Emits Unit, so it signals only that the event happened and carries no payload.
         */
        val inputCommentSubject = PublishSubject.create<Unit>()
        fun inputCommentStream(): Observable<Unit> {
            return inputCommentSubject.hide()
        }
        fun inputCommentSource(): Observer<Unit> {
            return inputCommentSubject
        }

        /**
         * No Source method exists for this subject, so emitting goes through the public field
         * directly.
         */
        val screenChangeSubject = PublishSubject.create<ScreenImmersiveEvent>()
        fun screenChangeStream(): Observable<ScreenImmersiveEvent> {
            return screenChangeSubject.hide()
        }

        val collapseSubject = PublishSubject.create<NoteContentEvent>()
        fun collapseStream(): Observable<NoteContentEvent> {
            return collapseSubject.hide()
        }
        fun collapseSource(): Observer<NoteContentEvent> {
            return collapseSubject
        }

        val clickEventSubject = PublishSubject.create<FeedSourceEvent>()
        fun clickEventStream(): Observable<FeedSourceEvent> {
            return clickEventSubject.hide()
        }
        fun clickEventSource(): Observer<FeedSourceEvent> {
            return clickEventSubject
        }

        /**
         * Like screenChangeSubject, this subject and the next two offer only a read-only stream
         * through a method; values are pushed through their public fields.
         */
        val videoPlaySubject = PublishSubject.create<PlayerControlState>()
        fun videoPlayStream(): Observable<PlayerControlState> {
            return videoPlaySubject.hide()
        }

        val itemViewTypeSubject = PublishSubject.create<LandMarksListType>()
        fun itemViewTypeStream(): Observable<LandMarksListType> {
            return itemViewTypeSubject.hide()
        }

        val landMarkClickSubject = PublishSubject.create<LandMarkClickInfo>()
        fun landMarkClickStream(): Observable<LandMarkClickInfo> {
            return landMarkClickSubject.hide()
        }

        /**
         * Returns the caller's observable as given, without hide(), sharing or replay. Each
         * subscriber gets whatever that observable gives a new subscriber.
         */
        fun updateStream(): Observable<Triple<() -> Int, NoteFeed, Any>> {
            return updateObservable
        }
        fun lifecycleStream(): Observable<Pair<HolderEvent, Int>> {
            return lifecycleObservable
        }


        /**
         * Unlike the fields above, each create method returns a new BehaviorSubject with no
         * initial value on every call. Two users share one subject only if a single result is kept
         * and reused.
         */
        fun createPlaybackSubject(): BehaviorSubject<SlideState> {
            return BehaviorSubject.create()
        }

        fun createPlayerSubject(): BehaviorSubject<SeekBarDraggingStatus> {
            return BehaviorSubject.create()
        }

        fun createVisibilitySubject(): BehaviorSubject<SeekBarEvent> {
            return BehaviorSubject.create()
        }

        fun createLoadSubject(): BehaviorSubject<NnsClickEvent> {
            return BehaviorSubject.create()
        }

        fun createTagSubject(): BehaviorSubject<ContentExpandEvent> {
            return BehaviorSubject.create()
        }

        fun createStateSubject(): BehaviorSubject<FollowGuideClickEvent> {
            return BehaviorSubject.create()
        }

    }

    /**
     * Inflated without attaching to the parent. A layout root that is not a VideoFeedItemView
     * makes the cast throw ClassCastException.
     */
    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): VideoFeedItemView {
        return inflater.inflate(R.layout.matrix_video_feed_item, parentViewGroup, false) as VideoFeedItemView
    }

    /**
     * Extending each child builder's dependency interface lets this single component be passed to
     * every child builder. A new child builder needs its dependency interface added to this list.
     */
    interface Component
        : BaseComponent<VideoFeedController>,
        EngageBuilder.EngageDependency,
        VideoFeedBuilder.VideoFeedDependency,
        NoteContentBuilder.NoteContentDependency,
        BottomCommentBuilder.BottomCommentDependency,
        BottomCommentMarker,
        TopBarViewBuilder.Dependency,
        NnsBuilder.Dependency,
        PrivacyViewBuilder.Dependency,
        CollectionBuilder.CollectionDependency,
        IllegalVideoBuilder.Dependency,
        AdvertBannerBuilder.AdvertBannerDependency,
        AldeZaBuilder.AldeZaDependency,
        FollowGuideBuilder.FollowGuideDependency,
        ChartsInfoBuilder.ChartsInfoDependency,
        DebugViewBuilder.Dependency,
        UserInfoBuilder.UserInfoDependency,
        VideoItemDanmakuBuilder.DanmakuDependency,
        VideoProgressBuilder.VideoProgressDependency

    /**
     * sourceStream, eventStream and actionStream are handed over only as Observer. The item can
     * therefore emit list, other and video actions to the parent but cannot listen to them.
     * visibilityChangeSubject is a full subject, so it can be both read and written.
     */
    interface Dependency {
        fun activity(): XhsActivity
        fun adapter(): MultiTypeAdapter
        fun feedRepository(): VideoFeedRepository
        fun hostConfig(): ScreenOrientationListener
        fun guideManager(): VideoFeedGuideManager
        fun noteDetailConfig(): NoteStatsCache
        fun sourceStream(): Observer<ListActions>

        fun eventStream(): Observer<OtherActions>
        fun trackerProvider(): TrackerProvider
        fun visibilityChangeSubject(): PublishSubject<Boolean>
        fun actionStream(): Observer<VideoActions>

    }
}
