package app.profile.router;

import app.account.AccountManager;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tracking.core.data.model.ActionCfg;
import tracker.model.ActionType;
import tracking.core.data.model.AppCfg;
import tracker.model.CapaTag;
import tracker.model.ClickTag;
import tracking.core.data.model.DataCfg;
import tracking.core.data.model.EventCfg;
import tracker.model.ItemType;
import tracking.core.data.model.JsCfg;
import tracking.core.data.model.SessionCfg;

/* Tracking events sent from the profile page. */
public final class TrackEvents {
    /**
     * Holds no state. Every method builds its own EventTracker, so no configuration carries over
     * from one event to the next.
     */
    public static final TrackEvents INSTANCE = new TrackEvents();

    /**
     * Click on the background image of a profile. The page tag is chosen on each call from the
     * signed-in account, so the same userId is logged as profile_page or as user_page depending on
     * who is viewing.
     */
    public final void trackUserPage(String userId) {
        final EventTracker tracker = new EventTracker();
        tracker.configureFrame(new Function1<EventCfg.Builder, Unit>() {
            @Override
            public Unit invoke(EventCfg.Builder receiver) {
                // Here the user id goes into the frame block. The other methods that take a userId
                // put it in the Js block instead.
                receiver.setUserId(userId);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<DataCfg.Builder, Unit>() {
            @Override
            public Unit invoke(DataCfg.Builder receiver) {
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
        tracker.configureEvent(new Function1<ActionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(ActionCfg.Builder receiver) {
                receiver.setItemType(ItemType.background_image);
                receiver.setActionType(ActionType.click);
                return Unit.INSTANCE;
            }
        });
        // Every block is configured before this call, and each method sends exactly one event from
        // its own tracker.
        tracker.track();
    }

    /**
     * Button click on the background picture page. btnStr is sent as the button text and userId
     * goes in the Js block. The item type is channel_tab_target.
     */
    public final void trackButtonClick(String btnStr, String userId) {
        EventTracker tracker = new EventTracker();
        tracker.configureApp(new Function1<AppCfg.Builder, Unit>() {
            @Override
            public Unit invoke(AppCfg.Builder receiver) {
                receiver.setButtonText(btnStr);
                return Unit.INSTANCE;
            }
        });
        tracker.configureJs(new Function1<JsCfg.Builder, Unit>() {
            @Override
            public Unit invoke(JsCfg.Builder receiver) {
                receiver.setUserId(userId);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<DataCfg.Builder, Unit>() {
            @Override
            public Unit invoke(DataCfg.Builder receiver) {
                receiver.setPage(CapaTag.background_picture_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<ActionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(ActionCfg.Builder receiver) {
                receiver.setItemType(ItemType.channel_tab_target);
                receiver.setActionType(ActionType.click);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Sends a click on the note draft item on the profile page, tagged goto_by_click.
     * trackNoteDraftImpression and trackNoteDraftClose send the impression and target_close for
     * the same item and page, so change all three together.
     */
    public final void trackProfileShow() {
        EventTracker tracker = new EventTracker();
        tracker.configureData(new Function1<DataCfg.Builder, Unit>() {
            @Override
            public Unit invoke(DataCfg.Builder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<ActionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(ActionCfg.Builder receiver) {
                receiver.setItemType(ItemType.note_draft);
                receiver.setActionType(ActionType.click);
                receiver.setClickTag(ClickTag.goto_by_click);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    public final void trackNoteDraftImpression() {
        EventTracker tracker = new EventTracker();
        tracker.configureData(new Function1<DataCfg.Builder, Unit>() {
            @Override
            public Unit invoke(DataCfg.Builder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<ActionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(ActionCfg.Builder receiver) {
                receiver.setItemType(ItemType.note_draft);
                receiver.setActionType(ActionType.impression);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    public final void trackNoteDraftClose() {
        EventTracker tracker = new EventTracker();
        tracker.configureData(new Function1<DataCfg.Builder, Unit>() {
            @Override
            public Unit invoke(DataCfg.Builder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<ActionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(ActionCfg.Builder receiver) {
                receiver.setItemType(ItemType.note_draft);
                receiver.setActionType(ActionType.target_close);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Channel tab events carry the tab name in the session block and use the notice_bar item type.
     * The click and impression methods differ only in action type, so keep them matched when
     * changing either one.
     */
    public final void trackChannelTabClick(String channelTabName) {
        EventTracker tracker = new EventTracker();
        tracker.configureTiming(new Function1<SessionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(SessionCfg.Builder receiver) {
                receiver.setChannelTabName(channelTabName);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<DataCfg.Builder, Unit>() {
            @Override
            public Unit invoke(DataCfg.Builder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<ActionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(ActionCfg.Builder receiver) {
                receiver.setItemType(ItemType.notice_bar);
                receiver.setActionType(ActionType.click);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    public final void trackChannelTabImpression(String channelTabName) {
        EventTracker tracker = new EventTracker();
        tracker.configureTiming(new Function1<SessionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(SessionCfg.Builder receiver) {
                receiver.setChannelTabName(channelTabName);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<DataCfg.Builder, Unit>() {
            @Override
            public Unit invoke(DataCfg.Builder receiver) {
                receiver.setPage(CapaTag.profile_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<ActionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(ActionCfg.Builder receiver) {
                receiver.setItemType(ItemType.notice_bar);
                receiver.setActionType(ActionType.impression);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }

    /**
     * Page view of the background picture page. Only the action type is set, with no item type,
     * unlike the other events here. The user id goes in the Js block, as in trackButtonClick.
     */
    public final void trackBackgroundPicture(String userId) {
        final EventTracker tracker = new EventTracker();
        tracker.configureJs(new Function1<JsCfg.Builder, Unit>() {
            @Override
            public Unit invoke(JsCfg.Builder receiver) {
                receiver.setUserId(userId);
                return Unit.INSTANCE;
            }
        });
        tracker.configureData(new Function1<DataCfg.Builder, Unit>() {
            @Override
            public Unit invoke(DataCfg.Builder receiver) {
                receiver.setPage(CapaTag.background_picture_page);
                return Unit.INSTANCE;
            }
        });
        tracker.configureEvent(new Function1<ActionCfg.Builder, Unit>() {
            @Override
            public Unit invoke(ActionCfg.Builder receiver) {
                receiver.setActionType(ActionType.pageview);
                return Unit.INSTANCE;
            }
        });
        tracker.track();
    }
}
