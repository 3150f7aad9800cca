/*
 * Static setters for a SegmentVideoController's collaborators. Each method writes exactly one
 * public field and nothing else, with no null check, so a null argument surfaces later as
 * UninitializedPropertyAccessException when the controller reads that field. activity, repo,
 * videoPlayObservable and progressItemClickObservable must be set before the controller's
 * onAttach, which reads them.
 */
package app.segment.video.presenter;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import video.feed.player.VideoSegmentSession;
import app.video.segment.SegmentInitEntity;
import app.video.segment.SegmentProgressEntity;
import app.videofeed.playback.PlayerControlState;
import videofeed.slide.state.SlideState;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class SegmentVideoControllerInjector {

    public static void injectActivity(SegmentVideoController segmentVideoController, XhsActivity activity) {
        segmentVideoController.activity = activity;
    }

    public static void injectItem(SegmentVideoController segmentVideoController, NoteFeed item) {
        segmentVideoController.item = item;
    }

    public static void injectRepo(SegmentVideoController segmentVideoController, VideoSegmentSession repo) {
        segmentVideoController.repo = repo;
    }

    /**
     * Target for the SlideState values derived from presenter events.
     */
    public static void injectVideoNoteBehavior(SegmentVideoController segmentVideoController, io.reactivex.subjects.BehaviorSubject<SlideState> videoNoteBehavior) {
        segmentVideoController.videoNoteBehavior = videoNoteBehavior;
    }

    /**
     * Source of the indices that progress-item clicks copy into currentIndex.
     */
    public static void injectProgressItemClickObservable(SegmentVideoController segmentVideoController, Observable<Integer> progressItemClickObservable) {
        segmentVideoController.progressItemClickObservable = progressItemClickObservable;
    }

    /**
     * Receives one SegmentInitEntity with the segment count after a non-empty fetch.
     */
    public static void injectProgressInitObserver(SegmentVideoController segmentVideoController, Observer<SegmentInitEntity> progressInitObserver) {
        segmentVideoController.progressInitObserver = progressInitObserver;
    }

    /**
     * Each emission toggles playback, alongside expired position clicks.
     */
    public static void injectVideoPlayObservable(SegmentVideoController segmentVideoController, Observable<PlayerControlState> videoPlayObservable) {
        segmentVideoController.videoPlayObservable = videoPlayObservable;
    }

    public static void injectProgressObserver(SegmentVideoController segmentVideoController, Observer<SegmentProgressEntity> progressObserver) {
        segmentVideoController.progressObserver = progressObserver;
    }

}
