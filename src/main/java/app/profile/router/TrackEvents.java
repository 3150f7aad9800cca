/*
 * Builds and sends analytics events for the profile page. Each public method creates its own
 * EventTracker and fills it through Function1 callbacks for sections such as frame, app, js, data
 * and event. Every method sets a page tag in the data section and an action in the event section.
 * Each method then calls track() as its last step. The class has no fields, so calls share no
 * state and each tracker lives only for the duration of one method call.
 */
package app.profile.router;

import app.account.AccountManager;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tracker.model.TrackTargetBuilder;
import tracker.model.ActionType;
import tracker.model.TrackEventBuilder;
import tracker.model.CapaTag;
import tracker.model.ClickTag;
import tracker.model.TrackPageBuilder;
import app.data.tracker.model.Frame;
import tracker.model.ItemType;
import tracker.model.TargetBuilder;

/* Tracking events sent from the profile page. */
public final class TrackEvents {
    /**
     * Shared instance for callers. Because the class holds no fields, every call through it is
     * independent of earlier calls.
     */
    public static final TrackEvents INSTANCE = new TrackEvents();

    /**
     * Puts userId in the frame section and picks the page tag at call time from the logged-in
     * account. For example, a userId equal to the current user's id gives profile_page, and any
     * other id gives user_page. The event is a click on background_image.
     */
    public final void trackUserPage(String userId) {
        final EventTracker tracker = new EventTracker();
        tracker.configureFrame(new Function1<Frame.Builder, Unit>() {
            @Override
            public Unit invoke(Frame.Builder receiver) {
                receiver.setUserId(userId);
                // Returning Unit.INSTANCE satisfies the Unit return type of Function1, which is
                // what a Kotlin lambda would return implicitly.
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                CapaTag capaTag;
                // the own profile and another user's page are tracked as different pages
                if (AccountManager.INSTANCE.isCurrentUser(userId)) {
                    capaTag = CapaTag.profile_page;
                } else {
                    capaTag = CapaTag.user_page;
                }
                receiver.setPage(capaTag);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder receiver) {
                receiver.setItemType(ItemType.background_image);
                receiver.setAction(ActionType.click);
                return Unit.INSTANCE;
            }
        });
        // Called only after the frame, data and event sections have been configured, so the event
        // is sent with all three set.
        tracker.track();
    }

    /**
     * Unlike trackUserPage, userId goes into the js section rather than the frame section, and
     * btnStr is sent as text in the app section. The page is background_picture_page, and the
     * event is a click on channel_tab_target.
     */
    public final void trackButtonClick(String btnStr, String userId) {
        EventTracker tracker = new EventTracker();
        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder receiver) {
                receiver.setText(btnStr);
                return Unit.INSTANCE;
            }
        });
        tracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder receiver) {
                receiver.setUserId(userId);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                receiver.setPage(CapaTag.background_picture_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder receiver) {
                receiver.setItemType(ItemType.channel_tab_target);
                receiver.setAction(ActionType.click);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Records a click on note_draft on profile_page and adds the goto_by_click tag. Of the three
     * note_draft methods, only this one sets a click tag.
     */
    public final void trackProfileShow() {
        EventTracker tracker = new EventTracker();
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder receiver) {
                receiver.setItemType(ItemType.note_draft);
                receiver.setAction(ActionType.click);
                receiver.setClickTag(ClickTag.goto_by_click);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Same page and item type as trackProfileShow and trackNoteDraftClose. It differs only in
     * using the impression action and in setting no click tag.
     */
    public final void trackNoteDraftImpression() {
        EventTracker tracker = new EventTracker();
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder receiver) {
                receiver.setItemType(ItemType.note_draft);
                receiver.setAction(ActionType.impression);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Records target_close on note_draft, with no click tag and no app, js or frame data.
     */
    public final void trackNoteDraftClose() {
        EventTracker tracker = new EventTracker();
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder receiver) {
                receiver.setItemType(ItemType.note_draft);
                receiver.setAction(ActionType.target_close);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * channelTabName travels in the app section, while the target item type is notice_bar. This
     * pair differs from trackChannelTabImpression only in its action, click here versus impression
     * there.
     */
    public final void trackChannelTabClick(String channelTabName) {
        EventTracker tracker = new EventTracker();
        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder receiver) {
                receiver.setChannelTabName(channelTabName);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder receiver) {
                receiver.setItemType(ItemType.notice_bar);
                receiver.setAction(ActionType.click);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Mirrors trackChannelTabClick with the impression action. Both pass the tab name through the
     * app section on profile_page.
     */
    public final void trackChannelTabImpression(String channelTabName) {
        EventTracker tracker = new EventTracker();
        tracker.configureApp(new Function1<TrackEventBuilder, Unit>() {
            @Override
            public Unit invoke(TrackEventBuilder receiver) {
                receiver.setChannelTabName(channelTabName);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder receiver) {
                receiver.setItemType(ItemType.notice_bar);
                receiver.setAction(ActionType.impression);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Records a pageview of background_picture_page with userId in the js section. Unlike every
     * other method here, its event section sets only an action and no item type.
     */
    public final void trackBackgroundPicture(String userId) {
        final EventTracker tracker = new EventTracker();
        tracker.configureJs(new Function1<TargetBuilder, Unit>() {
            @Override
            public Unit invoke(TargetBuilder receiver) {
                receiver.setUserId(userId);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<TrackPageBuilder, Unit>() {
            @Override
            public Unit invoke(TrackPageBuilder receiver) {
                receiver.setPage(CapaTag.background_picture_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<TrackTargetBuilder, Unit>() {
            @Override
            public Unit invoke(TrackTargetBuilder receiver) {
                // No setItemType call is made, so the event carries a pageview action alone.
                receiver.setAction(ActionType.pageview);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }
}
