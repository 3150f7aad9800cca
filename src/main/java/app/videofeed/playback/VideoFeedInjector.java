package app.videofeed.playback;

import app.timely.stats.NoteStatsCache;
import app.videoprogress.event.SeekBarEvent;
import app.feed.operate.VideoFeedRepository;
import app.feed.item.FeedSourceEvent;
import app.feed.followguide.event.FollowGuideClickEvent;
import videofeed.slide.state.SlideState;
import io.reactivex.Observable;

/**
 * Static setters used by VideoFeedComponentImpl. Each writes one CollectView field without a null
 * check, so callers check first. Method names do not follow field names, so search by field:
 * injectStateStream fills clickEventsObservable, and injectEventRelay fills clickEventsObserver.
 */
public final class VideoFeedInjector implements dagger.MembersInjector<CollectView> {
    public static void injectTracker(CollectView instance, VideoFeedRepository repo) {
        instance.repo = repo;
    }

    public static void injectPlayerModel(CollectView instance, NoteStatsCache timelyRecInterfaceParamHelper) {
        instance.timelyRecInterfaceParamHelper = timelyRecInterfaceParamHelper;
    }

    public static void injectActionSubject(CollectView instance, io.reactivex.subjects.BehaviorSubject<FollowGuideClickEvent> followLeadSubject) {
        instance.followLeadSubject = followLeadSubject;
    }

    public static void injectStateStream(CollectView instance, Observable<FeedSourceEvent> clickEventsObservable) {
        instance.clickEventsObservable = clickEventsObservable;
    }

    public static void injectEventRelay(CollectView instance, io.reactivex.Observer<FeedSourceEvent> clickEventsObserver) {
        instance.clickEventsObserver = clickEventsObserver;
    }

    public static void injectProgressSubject(CollectView instance, io.reactivex.subjects.BehaviorSubject<SeekBarEvent> seekEvents) {
        instance.seekEvents = seekEvents;
    }

    public static void injectFollowedStream(CollectView instance, Observable<Boolean> commentModuleEventSubject) {
        instance.commentModuleEventSubject = commentModuleEventSubject;
    }

    public static void injectVideoEventSubject(CollectView instance, io.reactivex.subjects.BehaviorSubject<SlideState> videoNoteBehavior) {
        instance.videoNoteBehavior = videoNoteBehavior;
    }

    public static void injectPageStateStream(CollectView instance, Observable<PlayerControlState> videoPlayObservable) {
        instance.videoPlayObservable = videoPlayObservable;
    }
}
