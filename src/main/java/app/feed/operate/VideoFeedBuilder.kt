/*
 * Assembles the video feed screen: build inflates a SlideDrawerLayout root, parses the feed data
 * out of the host activity's intent into a VideoFeedRepository, and passes the view, a new
 * VideoFeedFragment, that repository and the activity to VideoFeedModule, which the
 * SlideComponentImpl builder combines with the parent dependency. The returned SlideDrawerLinker
 * keeps the view, fragment and component together. VideoFeedModule owns PublishSubjects that serve
 * as event buses; its getters expose each subject as an Observable for subscribers and as an
 * Observer for emitters. A producer and a consumer are linked only when they read getters that
 * return the same subject.
 */
package app.feed.operate

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.lib.ads.tracker.AdvertTrackerBuilderFactory
import app.feed.action.HandlerActions
import app.feed.action.ListActions
import app.feed.action.OtherActions
import app.feed.action.VideoActions
import app.feed.action.VideoStatusActions
import app.feed.controls.OrientationSource
import app.feed.controls.ScreenOrientation
import app.feed.controls.ScreenOrientationListener
import app.feed.item.FeedItemBuilder
import app.minezo.collectboard.FeedBuilder
import app.minezo.noteclick.VideoTrackEvents
import app.minezo.noteclick.VideoTracker
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.timely.stats.NoteStatsCache
import app.video.feed.track.VideoFeedIntentHelper
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.base.widgets.slidedrawer.SlideDrawerLayout
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager
import com.lorvodex.redview.multiadapter.MultiTypeAdapter
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject

class VideoFeedBuilder(dependency: Dependency): 
BaseBuilder2<SlideDrawerLayout,  SlideDrawerLinker, VideoFeedBuilder.Dependency>(dependency){
    /**
     * Each call makes a new fragment, repository and component; the intent is parsed before the
     * module is created, so the module receives the parsed data from the start.
     */
    fun build(parentViewGroup: ViewGroup, activity: XhsActivity): SlideDrawerLinker {
        val rootView: SlideDrawerLayout = createView(parentViewGroup)
        val feedFragment: VideoFeedFragment = VideoFeedFragment()
        val intent: Intent = activity.intent
        val feedRepository: VideoFeedRepository = VideoFeedIntentHelper.helper.parseFeedData(intent).let {
            VideoFeedRepository(it)
        }
        val feature: SlideComponentImpl.Builder = SlideComponentImpl.builder()
        val component: Component = feature.let{
            it.dependencies(getDependency())
            it.slideModule(VideoFeedModule(rootView, feedFragment, feedRepository, activity))
            it.build()
        }
        val linker = SlideDrawerLinker(rootView, feedFragment, component)
        return linker
    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): SlideDrawerLayout {
        // attachToRoot is false, so the parent only supplies layout params; the cast throws
        // ClassCastException if the layout's root is not a SlideDrawerLayout.
        return inflater.inflate(R.layout.matrix_video_feed_activity_v2, parentViewGroup, false) as SlideDrawerLayout
    }

    /**
     * The view and fragment go to BasePresenter, while repo and activity are kept as properties.
     * Getters that return a subject field give the same instance on every read, but the guide
     * manager, orientation listener, followState, videoTracker and noteIndexProvider getters build
     * a new object on each read.
     */
    class VideoFeedModule(view: SlideDrawerLayout, controller: VideoFeedFragment, val repo: VideoFeedRepository, val activity: XhsActivity):
            BasePresenter<SlideDrawerLayout, VideoFeedFragment>(view, controller) {

        /**
         * PublishSubjects keep no history: a subscriber sees only values emitted after it
         * subscribes.
         */
        val handlerActions: PublishSubject<OtherActions> = PublishSubject.create()

        val intervalActions: PublishSubject<Unit> = PublishSubject.create()

        val adapterActions: PublishSubject<HandlerActions> = PublishSubject.create()

        val listActions: PublishSubject<ListActions> = PublishSubject.create()

        val videoActions: PublishSubject<VideoActions> = PublishSubject.create()

        val indexActions: PublishSubject<Pair<NoteFeed, Int>> = PublishSubject.create()

        val orientationActions: PublishSubject<Pair<ScreenOrientation, OrientationSource>> = PublishSubject.create()

        val infoActions: PublishSubject<VideoStatusActions> = PublishSubject.create()

        val trackEvents: PublishSubject<VideoTrackEvents> = PublishSubject.create()

        private val loginActions: PublishSubject<Unit> = PublishSubject.create()

        private val followActions: PublishSubject<NoteFeed> = PublishSubject.create()

        val hostActivity : XhsActivity
            get() {
                return activity
            }

        val fragmentController : AdvertTrackerBuilderFactory
            get(){
                // Reading this throws ClassCastException unless the controller implements
                // AdvertTrackerBuilderFactory.
                return getController() as AdvertTrackerBuilderFactory
            }
        /**
         * Every instance gets intervalActions, the subject that guideState exposes.
         */
        val videoFeedGuideManager : VideoFeedGuideManager
            get() {
                return VideoFeedGuideManager(activity, null, intervalActions)
            }

        fun presenter(): VideoFeedPresenter {
            return VideoFeedPresenter(getView())
        }

        /**
         * Every listener gets orientationActions, which loginAction exposes as an Observable.
         */
        val screenOrientationListener : ScreenOrientationListener
            get() {
                return ScreenOrientationListener(activity, null, orientationActions)
            }
        /**
         * Each read returns a fresh subject with no subscribers, so a value emitted on one read
         * never reaches a subscriber of another; callers must keep the instance they read.
         */
        val followState : PublishSubject<Boolean>
            get() {
                return PublishSubject.create<Boolean>()
            }

        /**
         * dataState and repository return the same repo passed to the constructor.
         */
        val dataState : VideoFeedRepository
            get() {
                return repo
            }

        val repository : VideoFeedRepository
            get() {
                return repo
            }

        val videoTracker : VideoTracker
            get() {
                // Each read builds a new tracker; all share trackEvents, which trackEventsObservable
                // exposes.
                return VideoTracker(repo, trackEvents)
            }
        /**
         * _refreshAction and listActionsObserver are the two sides of listActions: values pushed
         * to the Observer reach subscribers of the Observable.
         */
        val _refreshAction : Observable<ListActions>
            get() {
                return listActions
            }
        val listActionsObserver : Observer<ListActions>
            get() {
                return listActions
            }
        val guideState : Observable<Unit>
            get() {
                return intervalActions
            }
        /**
         * adapterActions is exposed here for subscribers and through likeAction for emitters.
         */
        val refreshAction : Observable<HandlerActions>
            get() {
                return adapterActions
            }
        /**
         * Pairs with otherActionsObserver over handlerActions.
         */
        val _likeAction : Observable<OtherActions>
            get() {
                return handlerActions
            }

        /**
         * Pairs with loadMoreAction over videoActions.
         */
        val _loadMoreAction : Observable<VideoActions>
            get() {
                return videoActions
            }

        /**
         * Pairs with indexActionsObserver over indexActions.
         */
        val orientationState : Observable<Pair<NoteFeed, Int>>
            get() {
                return indexActions
            }

        val loginAction : Observable<Pair<ScreenOrientation, OrientationSource>>
            get() {
                return orientationActions
            }

        /**
         * Pairs with the videoTrackEvents property over infoActions; the function
         * videoTrackEvents() is different and returns trackEventsObservable.
         */
        val followAction : Observable<VideoStatusActions>
            get() {
                return infoActions
            }

        /**
         * hide() wraps the subject so that subscribers cannot cast the result back to a Subject
         * and emit into it.
         */
        val trackEventsObservable : Observable<VideoTrackEvents>
            get() {
                return trackEvents.hide()
            }

        /** True while the repository has no request in flight. */
        val isRepositoryUpToDate : Boolean
            get() {
                return repo.canLoadMore()
            }

        val likeAction : Observer<HandlerActions>
            get() {
                return adapterActions
            }

        val loadMoreAction : Observer<VideoActions>
            get() {
                return videoActions
            }

        val otherActionsObserver : Observer<OtherActions>
            get() {
                return handlerActions
            }

        val indexActionsObserver : Observer<Pair<NoteFeed, Int>>
            get() {
                return indexActions
            }

        val videoTrackEvents : Observer<VideoStatusActions>
            get() {
                return infoActions
            }

        /**
         * The lambda calls repo.getNotes() on every lookup, so results follow the current list;
         * with note ids a, b, a, looking up a gives 2.
         */
        val noteIndexProvider : NoteStatsCache
            get() {
                // Resolves a note id to its last position in the repository's notes, or -1
                return NoteStatsCache { noteId: String -> repo.getNotes().indexOfLast { it.id == noteId } }
            }

        /** The names the page's provider factories (app.modules.matrix.feature.videofeed.operate) call. */
        fun createIndexProvider(): NoteStatsCache = noteIndexProvider
        /**
         * These forward to the getters above, so createTrackHelper returns a new VideoTracker on
         * each call while the stream functions return the shared subjects.
         */
        fun videoActionsRelay(): Observable<VideoActions> = _loadMoreAction
        fun videoActionsStream(): Observer<VideoActions> = loadMoreAction
        fun videoStatusRelay(): Observable<VideoStatusActions> = followAction
        fun videoStatusStream(): Observer<VideoStatusActions> = videoTrackEvents
        fun videoTrackEvents(): Observable<VideoTrackEvents> = trackEventsObservable
        fun createTrackHelper(): VideoTracker = videoTracker

        /**
         * Each call returns a new empty adapter; no item types are registered here.
         */
        fun provideAdapter(): MultiTypeAdapter {
            val multiadapter = MultiTypeAdapter()

            return multiadapter
        }

    }

    /**
     * The built component is this fragment's BaseComponent and also serves as the dependency for
     * FeedBuilder and FeedItemBuilder.
     */
    interface Component: BaseComponent<VideoFeedFragment>, FeedBuilder.FeedDependency, FeedItemBuilder.Dependency

    /**
     * Has no members; it fills BaseBuilder2's dependency type, and build passes getDependency() to
     * the component builder.
     */
    interface Dependency
}
