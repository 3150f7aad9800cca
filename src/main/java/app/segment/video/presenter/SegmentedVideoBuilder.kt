/*
 * Builds the segmented video screen by inflating its view, creating a controller and wiring both
 * into a dependency component through a linker, then handing all three to a router. The linker
 * holds the host activity, reads the note and launch extras from its intent, and owns the RxJava
 * subjects that components share. Each subject is handed out twice, as an Observable for readers
 * and as an Observer for writers, so producers and consumers only meet through the linker. Callers
 * use build(), which creates the view before the controller and linker that depend on it.
 */
package app.segment.video.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import video.feed.player.VideoSegmentSession
import app.video.segment.SegmentInitEntity
import app.video.segment.SegmentProgressEntity
import segmentprogress.SegmentProgressBuilder
import app.videofeed.playback.PlayerControlState
import videofeed.slide.state.SlideState
import com.lorvodex.foundation.framework.v2.XhsActivity
import com.lorvodex.matrix.R
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.segment.page.SegmentedVideoView
import com.lorvodex.matrix.v2.videofeed.bean.VideoFeedData
import app.framework.BaseBuilder2
import app.framework.BaseComponent
import app.framework.BasePresenter
import app.account.AccountManager
import app.utils.HashUtils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observer

class SegmentedVideoBuilder : BaseBuilder2<SegmentedVideoView, SegmentVideoRouter, Unit>(Unit) {

    interface SegmentedVideoComponent : BaseComponent<SegmentVideoController>,
        SegmentProgressBuilder.SegmentProgressDependency

    class SegmentedVideoLinker(
        view: SegmentedVideoView,
        controller: SegmentVideoController,
        private val activity: XhsActivity
    ) : BasePresenter<SegmentedVideoView, SegmentVideoController>(view, controller) {

        /**
         * Read once when the linker is constructed; a missing extra falls back to an empty
         * NoteFeed, so this is never null.
         */
        private val noteFeed =
            activity().intent.getParcelableExtra<NoteFeed?>("intent_key_note_feed") ?: NoteFeed()
        private val videoPlaySubject = PublishSubject.create<PlayerControlState>()
        /**
         * BehaviorSubject replays the latest init entity to late subscribers, while the
         * PublishSubject below delivers only positions emitted after subscribing.
         */
        private val playStateSubject: Subject<SegmentInitEntity> = BehaviorSubject.create()
        private val positionSubject: Subject<Int> = PublishSubject.create()
        private val statusSubject: Subject<SegmentProgressEntity> = BehaviorSubject.create()

        fun getNoteFeed(): NoteFeed {
            return noteFeed
        }

        fun activity() = activity

        /**
         * Same instance as playStateSource(), so values pushed there reach these subscribers.
         */
        fun playStateObservable(): Observable<SegmentInitEntity> {
            return playStateSubject
        }

        fun playStateSource(): Observer<SegmentInitEntity> {
            return playStateSubject
        }


        fun positionObservable(): Observable<Int> {
            return positionSubject
        }

        fun positionSource(): Observer<Int> {
            return positionSubject
        }


        fun statusObservable(): Observable<SegmentProgressEntity> {
            return statusSubject
        }

        fun statusSource(): Observer<SegmentProgressEntity> {
            return statusSubject
        }

        /**
         * Returns a new subject on every call, so separate callers never share slide state.
         */
        fun createPlayEventSubject(): BehaviorSubject<SlideState> {
            return BehaviorSubject.create<SlideState>()
        }

        fun videoPlayObservable(): Observable<PlayerControlState> {
            // hide() keeps callers from casting back to the subject and emitting into it.
            return videoPlaySubject.hide()
        }

        /**
         * Falls back to an empty VideoFeedData when the extra is missing or not that type, to
         * position 0, and to a generated tag when no player id is passed.
         */
        fun createPlayArgs(): VideoSegmentSession {
            return VideoSegmentSession(
                noteFeed,
                activity().intent.getSerializableExtra(
                    "intent_key_outter_data"
                ) as? VideoFeedData ?: VideoFeedData(),
                activity().intent.getIntExtra("intent_key_pos", 0),
                activity().intent.getStringExtra("intent_player_id") ?: run {
                    generateTimeTag()
                }
            )
        }

        private fun generateTimeTag(): String {
            // Hashes the current millis concatenated with the user id; for example, 12345 and user
            // u1 hash the string "12345u1".
            return HashUtils.md5(System.currentTimeMillis().toString() + AccountManager.userInfo.userid)
        }

        fun presenter() = SegmentVideoPresenter(view)

    }

    override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): SegmentedVideoView {
        // attachToRoot is false so the caller adds the view itself; the cast throws if the layout
        // root is not a SegmentedVideoView.
        val view: SegmentedVideoView = inflater.inflate(
            R.layout.matrix_segmented_video_activity,
            parentViewGroup,
            false
        ) as SegmentedVideoView
        return view
    }

    fun build(
        parentViewGroup: ViewGroup,
        activity: XhsActivity
    ): SegmentVideoRouter {
        val view = createView(parentViewGroup)
        val controller = SegmentVideoController()
        val component = SegmentedVideoComponentImpl.builder()
            .segmentedVideoLinker(SegmentedVideoLinker(view, controller, activity))
            .build()
        return SegmentVideoRouter(view, controller, component)
    }
}
