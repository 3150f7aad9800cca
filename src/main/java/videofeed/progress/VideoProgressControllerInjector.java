/*
 * Static setters that inject the controller's dependencies, one per field, each assigning its
 * argument directly with no null check. All of them must run before onAttach. onAttach reads six
 * of the fields straight away, while repo, seekBarBehavior and seekBarDraggingStatusBehavior are
 * read only inside the drag and slide listeners, so a missing one throws only when such an event
 * arrives.
 */
package videofeed.progress;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import lorvodex.lifecycle.HolderEvent;
import app.videofeed.playback.PlayerControlState;
import videofeed.slide.state.SlideState;
import app.feed.operate.VideoFeedRepository;
import app.videoprogress.event.SeekBarDraggingStatus;
import app.videoprogress.event.SeekBarEvent;
import matrix.followfeed.screenchange.event.ScreenImmersiveEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class VideoProgressControllerInjector {
    /**
     * repo supplies the source, the channel and the player id for both tracking calls.
     */
    public static void injectRepo(VideoProgressController instance, VideoFeedRepository repo) {
        instance.repo = repo;
    }

    /**
     * Receives a SeekBarEvent holding the stop position at the end of each seek-bar drag.
     */
    public static void injectSeekBarBehavior(VideoProgressController instance, BehaviorSubject<SeekBarEvent> seekBarBehavior) {
        instance.seekBarBehavior = seekBarBehavior;
    }

    public static void injectLifecycleObservable(VideoProgressController instance, Observable<Pair<HolderEvent, Integer>> lifecycleObservable) {
        instance.lifecycleObservable = lifecycleObservable;
    }

    public static void injectVideoFeedConstraintLayout(VideoProgressController instance, VideoFeedConstraintLayoutV2 videoFeedConstraintLayout) {
        instance.videoFeedConstraintLayout = videoFeedConstraintLayout;
    }

    /**
     * Each emission replaces the controller's position provider and feed.
     */
    public static void injectUpdateDateObservable(VideoProgressController instance, Observable<Triple<Function0<Integer>, NoteFeed, Object>> updateDateObservable) {
        instance.updateDateObservable = updateDateObservable;
    }

    public static void injectScreenImmersiveChangObservable(VideoProgressController instance, Observable<ScreenImmersiveEvent> screenImmersiveChangObservable) {
        instance.screenImmersiveChangObservable = screenImmersiveChangObservable;
    }

    /**
     * Slide states from this subject set videoDuration; until one arrives, every position computed
     * from the seek bar is 0.
     */
    public static void injectVideoNoteBehavior(VideoProgressController instance, BehaviorSubject<SlideState> videoNoteBehavior) {
        instance.videoNoteBehavior = videoNoteBehavior;
    }

    public static void injectVideoPlayObservable(VideoProgressController instance, Observer<PlayerControlState> videoPlayObservable) {
        instance.videoPlayObservable = videoPlayObservable;
    }

    /**
     * Receives true at the start of each drag or slide and false at its end.
     */
    public static void injectSeekBarDraggingStatusBehavior(VideoProgressController instance, BehaviorSubject<SeekBarDraggingStatus> seekBarDraggingStatusBehavior) {
        instance.seekBarDraggingStatusBehavior = seekBarDraggingStatusBehavior;
    }
}
