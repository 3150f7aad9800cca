/*
 * Static setters that write dependency values straight into FeedController fields for
 * TopBarComponentImpl.injectMembers. It calls each setter once per inject, in this order:
 * activity, action observer, tracker, boolean stream, visibility observer, expand stream, note
 * events.
 */
package app.feed.topbar;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.feed.action.OtherActions;
import app.feed.controls.ScreenOrientationListener;
import app.feed.item.FeedSourceEvent;
import app.videoprogress.event.SeekBarDraggingStatus;
import io.reactivex.Observable;

public final class TopBarInjector {
    public static void setActivity(FeedController instance, XhsActivity activity) {
        instance.activity = activity;
    }

    /**
     * Stores the ScreenOrientationListener in screenChangeListener, overwriting any earlier value.
     */
    public static void setDataTracker(FeedController instance,
            ScreenOrientationListener dataTracker) {
        instance.screenChangeListener = dataTracker;
    }

    public static void setNoteEvents(FeedController instance,
            io.reactivex.subjects.BehaviorSubject<SeekBarDraggingStatus> noteEvents) {
        instance.seekBarDraggingStatusBehavior = noteEvents;
    }

    public static void setExpandStream(FeedController instance,
            Observable<FeedSourceEvent> expandStream) {
        instance.clickEventsObservable = expandStream;
    }

    /**
     * Stores the Boolean Observer in commentModuleEventObserver; injectMembers passes the
     * visibility stream here.
     */
    public static void setBooleanSingle(FeedController instance,
            io.reactivex.Observer<Boolean> booleanSingle) {
        instance.commentModuleEventObserver = booleanSingle;
    }

    /**
     * Stores the Boolean Observable in commendModule.
     */
    public static void setBooleanStream(FeedController instance,
            Observable<Boolean> booleanStream) {
        instance.commendModule = booleanStream;
    }

    public static void setActionStream(FeedController instance,
            io.reactivex.Observer<OtherActions> actionStream) {
        instance.otherEvents = actionStream;
    }
}
