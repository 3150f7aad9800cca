/*
 * Writes dependencies straight into VideoPlaybackController fields, one static method per field,
 * each a single assignment that overwrites any earlier value. The MembersInjector contract is
 * declared, but its injectMembers throws, so calling it through that interface fails with
 * UnsupportedOperationException.
 */
package app.videofeed.playback;

import app.timely.stats.NoteStatsCache;
import app.videoprogress.event.SeekBarEvent;
import app.feed.operate.VideoFeedRepository;
import app.feed.item.FeedSourceEvent;
import app.feed.followguide.event.FollowGuideClickEvent;
import videofeed.slide.state.SlideState;
import io.reactivex.Observable;

/**
 * Static setters used by VideoFeedComponentImpl. Each writes one VideoPlaybackController field without a null
 * check, so callers check first. Method names do not follow field names, so search by field:
 * injectStateStream fills clickEventsObservable, and injectEventRelay fills clickEventsObserver.
 */
public final class VideoFeedInjector implements dagger.MembersInjector<VideoPlaybackController> {
    /**
     * Stores the feed repository in the repo field.
     */
    public static void injectTracker(VideoPlaybackController instance, VideoFeedRepository repo) {
        instance.repo = repo;
    }

    /**
     * Fills timelyRecInterfaceParamHelper with the NoteStatsCache from getEngageRepository().
     */
    public static void injectPlayerModel(VideoPlaybackController instance, NoteStatsCache timelyRecInterfaceParamHelper) {
        instance.timelyRecInterfaceParamHelper = timelyRecInterfaceParamHelper;
    }

    /**
     * Fills followLeadSubject with the follow-guide click subject.
     */
    public static void injectActionSubject(VideoPlaybackController instance, io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> followLeadSubject) {
        instance.followLeadSubject = followLeadSubject;
    }

    public static void injectStateStream(VideoPlaybackController instance, Observable<FeedSourceEvent> clickEventsObservable) {
        instance.clickEventsObservable = clickEventsObservable;
    }

    public static void injectEventRelay(VideoPlaybackController instance, io.reactivex.Observer<FeedSourceEvent> clickEventsObserver) {
        instance.clickEventsObserver = clickEventsObserver;
    }

    /**
     * Fills seekEvents with the seek bar progress subject.
     */
    public static void injectProgressSubject(VideoPlaybackController instance, io.reactivex.subjects.BehaviorSubject<SeekBarEvent> seekEvents) {
        instance.seekEvents = seekEvents;
    }

    /**
     * Fills commentModuleEventSubject with the Boolean stream.
     */
    public static void injectFollowedStream(VideoPlaybackController instance, Observable<Boolean> commentModuleEventSubject) {
        instance.commentModuleEventSubject = commentModuleEventSubject;
    }

    /**
     * Fills videoNoteBehavior with the SlideState subject.
     */
    public static void injectVideoEventSubject(VideoPlaybackController instance, io.reactivex.subjects.BehaviorSubject<SlideState> videoNoteBehavior) {
        instance.videoNoteBehavior = videoNoteBehavior;
    }

    /**
     * Fills videoPlayObservable with the PlayerControlState stream.
     */
    public static void injectPageStateStream(VideoPlaybackController instance, Observable<PlayerControlState> videoPlayObservable) {
        instance.videoPlayObservable = videoPlayObservable;
    }

    // Injected only through the static setters, as VideoFeedComponentImpl does.
    @Override
    public void injectMembers(VideoPlaybackController instance) {
        throw new UnsupportedOperationException();
    }
}
