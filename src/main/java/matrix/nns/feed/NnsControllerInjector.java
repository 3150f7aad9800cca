package matrix.nns.feed;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.feed.operate.VideoFeedRepository;
import app.feed.content.event.ContentExpandEvent;
import dagger.MembersInjector;
import matrix.nns.feed.event.NnsClickEvent;

/**
 * Each static setter writes one VideoNnsController field directly with no check. The component
 * null-checks every value before calling.
 */
public final class NnsControllerInjector implements MembersInjector<VideoNnsController> {
    public static void injectActivity(VideoNnsController recipient, XhsActivity activity) {
        recipient.activity = activity;
    }

    /**
     * The tracker argument is a VideoFeedRepository and is stored in repo.
     */
    public static void injectTracker(VideoNnsController recipient, VideoFeedRepository tracker) {
        recipient.repo = tracker;
    }

    /**
     * Click events are stored in nnsEventSubject.
     */
    public static void injectClickEvents(VideoNnsController recipient, io.reactivex.subjects.BehaviorSubject<NnsClickEvent> clickEvents) {
        recipient.nnsEventSubject = clickEvents;
    }

    /**
     * Follow events are stored in noteContentExpendSubject.
     */
    public static void injectFollowEvents(VideoNnsController recipient, io.reactivex.subjects.BehaviorSubject<ContentExpandEvent> followEvents) {
        recipient.noteContentExpendSubject = followEvents;
    }

    // Injection is done by the component through the static methods above.
    @Override
    public void injectMembers(VideoNnsController instance) {
    }
}
