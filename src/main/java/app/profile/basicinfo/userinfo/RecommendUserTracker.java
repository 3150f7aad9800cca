/*
 * Builds and fires analytics events for the recommended-users strip on a user page by composing an
 * EventTracker from small Function1 setters, one per builder section: configureData takes page
 * setters, configureJs target-user setters, configureFrame frame setters, configureEvent target
 * and action setters, and configureApp position setters. The per-user actions share
 * buildTrackEvent, and sendTrack adds only the action before calling track. The fold, page-show
 * and two position-based methods assemble their own trackers from fixed setters. Each call creates
 * a fresh EventTracker, so no state carries over between events.
 */
package app.profile.basicinfo.userinfo;

import com.lorvodex.entities.BaseUserBean;

import app.profile.track.data.BrandUserTrackData;
import app.tracker.event.EventTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TargetBuilder;
import tracker.model.TrackEventBuilder;
import app.data.tracker.model.Frame;

public final class RecommendUserTracker {
    /**
     * Holds no fields; the static wrappers reach sendTrack through this instance.
     */
    public static final RecommendUserTracker INSTANCE = new RecommendUserTracker();

    /**
     * Sets everything except the action: page and instance id from userId, target user and track
     * id from baseUserBean, frame user fields from trackData, target type and entrance, and the
     * one-based position. The returned tracker is not sent; the caller must add an action setter
     * and call track.
     */
    public final EventTracker buildTrackEvent(String userId, int position, BrandUserTrackData trackData, BaseUserBean baseUserBean) {
        EventTracker eventTracker = new EventTracker();
        // userId becomes the page instance id, not the target user, which comes from baseUserBean
        // on the next line.
        eventTracker.configureData(new UserPageSourceSetter(userId));
        eventTracker.configureJs(new UserInfoSetter(baseUserBean));
        eventTracker.configureFrame(new ItemInfoSetter(trackData));
        eventTracker.configureEvent(UserTargetSetter.INSTANCE);
        eventTracker.configureApp(new PositionSetter(position));
        return eventTracker;
    }

    /**
     * For example, trackClick with position 0 sends action click at position 1 via PositionSetter.
     */
    public final void sendTrack(ActionType actionType, String userId, int position, BrandUserTrackData trackData, BaseUserBean baseUserBean) {
        EventTracker buildTrackEvent = buildTrackEvent(userId, position, trackData, baseUserBean);
        // A second configureEvent setter; UserTargetSetter writes no action, so this one supplies
        // it.
        buildTrackEvent.configureEvent(new EventTypeSetter(actionType));
        buildTrackEvent.track();
    }

    /**
     * Sends a user-page event with the given instance id and a target_unfold action on a user
     * target; no user or position is attached.
     */
    public final void trackInstanceClose(String instanceId) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new CloseEventSetter(instanceId));
        eventTracker.configureEvent(UnfoldTargetSetter.INSTANCE);
        eventTracker.track();
    }

    /**
     * Same shape as trackInstanceClose but with InstanceEventSetter and a target_fold action.
     */
    public final void trackInstanceOpen(String instanceId) {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(new InstanceEventSetter(instanceId));
        eventTracker.configureEvent(FoldTargetSetter.INSTANCE);
        eventTracker.track();
    }

    /**
     * The five static wrappers from here differ only in the ActionType passed to sendTrack.
     */
    public static final void trackClick(String mUserId, int position, BrandUserTrackData trackData, BaseUserBean baseUserBean) {
        INSTANCE.sendTrack(ActionType.click, mUserId, position, trackData, baseUserBean);
    }

    public static final void trackFollow(String mUserId, int position, BrandUserTrackData trackData, BaseUserBean baseUserBean) {
        INSTANCE.sendTrack(ActionType.follow, mUserId, position, trackData, baseUserBean);
    }

    public static final void trackFollowApi(String mUserId, int position, BrandUserTrackData trackData, BaseUserBean baseUserBean) {
        INSTANCE.sendTrack(ActionType.follow_api, mUserId, position, trackData, baseUserBean);
    }

    public static final void trackImpression(String mUserId, int position, BrandUserTrackData trackData, BaseUserBean baseUserBean) {
        INSTANCE.sendTrack(ActionType.impression, mUserId, position, trackData, baseUserBean);
    }

    public static final void trackUnfollowCancel(String mUserId, int position, BrandUserTrackData trackData, BaseUserBean baseUserBean) {
        INSTANCE.sendTrack(ActionType.unfollow_cancel, mUserId, position, trackData, baseUserBean);
    }

    /**
     * Sets the page with no instance id, plus a click on the read-more target; no user, frame or
     * position is attached.
     */
    public static final void trackPageShow() {
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureData(UserPageTargetSetter.INSTANCE);
        eventTracker.configureEvent(ClickTargetSetter.INSTANCE);
        eventTracker.track();
    }

    /**
     * Sends an unfollow_api action for userId with the position passed as given, so index 0 is
     * reported as 0, unlike the one-based position in sendTrack.
     */
    public static final void trackUserPageAction(int position, String userId) {
        EventTracker eventTracker = new EventTracker();
        // Local configureApp setter that captures the position without adding one.
        final class TrackEventSetter extends Lambda implements Function1 {
            public final int $pos;

            public TrackEventSetter(int position) {
                super(1);
                this.$pos = position;
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                invoke((TrackEventBuilder) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackEventBuilder trackEventBuilder) {
                trackEventBuilder.setPosition(this.$pos);
            }
        }

        eventTracker.configureApp(new TrackEventSetter(position));
        // Local configureJs setter that fills only the user id, leaving the track id unset.
        final class TargetSetter extends Lambda implements Function1 {
            public final String $userId;

            public TargetSetter(String userId) {
                super(1);
                this.$userId = userId;
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                invoke((TargetBuilder) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(TargetBuilder targetBuilder) {
                targetBuilder.setUserId(this.$userId);
            }
        }

        eventTracker.configureJs(new TargetSetter(userId));
        eventTracker.configureData(PageEventSetter.INSTANCE);
        eventTracker.configureEvent(UnfollowApiTargetSetter.INSTANCE);
        eventTracker.track();
    }

    /**
     * Sends an unfollow action with explicit frame fields instead of BrandUserTrackData; the
     * position again goes through unchanged.
     */
    public static final void trackRecommendItem(int position, String userId, int userType, int userPosition) {
        EventTracker eventTracker = new EventTracker();
        // The constructor order is userId, userPos, userType, unlike this method's parameters, so
        // the call below passes userPosition before userType.
        final class ItemSetter extends Lambda implements Function1 {
            public final String $userId;
            public final int $userPos;
            public final int $userType;

            public ItemSetter(String userId, int userPos, int userType) {
                super(1);
                this.$userId = userId;
                this.$userPos = userPos;
                this.$userType = userType;
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                invoke((Frame.Builder) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Frame.Builder trackItemBuilder) {
                trackItemBuilder.setUserId(this.$userId);
                trackItemBuilder.setUserType(this.$userType);
                trackItemBuilder.setUserPosition(this.$userPos);
            }
        }

        eventTracker.configureFrame(new ItemSetter(userId, userPosition, userType));
        // Same effect as TrackEventSetter in trackUserPageAction: writes the position without
        // adding one.
        final class EventPositionSetter extends Lambda implements Function1 {
            public final int $position;

            public EventPositionSetter(int position) {
                super(1);
                this.$position = position;
            }

            @Override // kotlin.jvm.functions.Function1
            public Object invoke(Object obj) {
                invoke((TrackEventBuilder) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(TrackEventBuilder trackEventBuilder) {
                trackEventBuilder.setPosition(this.$position);
            }
        }

        eventTracker.configureApp(new EventPositionSetter(position));
        eventTracker.configureData(PageOnlySetter.INSTANCE);
        eventTracker.configureEvent(UnfollowTargetSetter.INSTANCE);
        eventTracker.track();
    }
}
