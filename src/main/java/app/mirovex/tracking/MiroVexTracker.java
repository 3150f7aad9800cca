/*
 * Records follow page, fans page and modal events. Each public method creates a new EventTracker,
 * configures it with lambdas that each fill one builder, then calls track, so no tracker state is
 * shared between calls. String parameters go through the Kotlin null check first, so a null id or
 * text throws before any tracker is created. Every method calls track only after all of its
 * configure calls. Indexes passed in are converted to one-based positions by the count lambdas.
 */
package app.mirovex.tracking;

import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

public final class MiroVexTracker {
    /**
     * The object is stateless; this shared instance is the entry point callers use.
     */
    public static final MiroVexTracker INSTANCE = new MiroVexTracker();

    /**
     * fans页打点
     */
    public final void trackFansPageTabShow() {
        // A new tracker is made on each call, so nothing configured for an earlier event carries
        // over.
        EventTracker eventTracker = new EventTracker();

        // Only data and event are set, so this event has no position and no user id.
        eventTracker.configureData(FansPageShowTarget.INSTANCE);

        eventTracker.configureEvent(ChannelTabShowEvent.INSTANCE);

        eventTracker.track();
    }

    /**
     * 关注页item点击打点
     * @param position 从0开始的位置
     */
    public final void trackFollowPageUserClick(int position, String followUserId) {
        Intrinsics.checkParameterIsNotNull(followUserId, "followUserId");

        EventTracker eventTracker = new EventTracker();

        // Example: position 0 from the caller is reported as 1 by FollowCountIncrement.
        eventTracker.configureApp(new FollowCountIncrement(position));

        eventTracker.configureJs(new FollowUserArg(followUserId));

        eventTracker.configureData(FollowPageTarget.INSTANCE);

        // FansClickTarget supplies the user target type, the click action and the my_loyal_fans
        // entrance.
        eventTracker.configureEvent(FansClickTarget.INSTANCE);

        eventTracker.track();
    }

    /**
     * 关注页item展示、取消展示打点
     * @param position 从0开始的位置
     * @param unshow 为true时上报取消展示
     */
    public final void trackFollowPageUserShow(int position, String followUserId, boolean unshow) {
        Intrinsics.checkParameterIsNotNull(followUserId, "followUserId");

        EventTracker eventTracker = new EventTracker();

        eventTracker.configureApp(new FollowModalCountIncrement(position));

        eventTracker.configureJs(new FollowApiUserArg(followUserId));

        eventTracker.configureData(FollowPageApiTarget.INSTANCE);

        // A new event object is created on each call because the show or unshow choice is carried
        // in its field.
        eventTracker.configureEvent(new FollowShowToggleEvent(unshow));

        eventTracker.track();
    }

    /**
     * 浮层展示打点
     */
    public final void trackModalShow(String followUserId) {
        Intrinsics.checkParameterIsNotNull(followUserId, "followUserId");

        EventTracker eventTracker = new EventTracker();

        // The modal show sets only a target user and the event; it has no page data and no
        // position.
        eventTracker.configureJs(new ModalShowUserArg(followUserId));

        eventTracker.configureEvent(ModalShowEvent.INSTANCE);

        eventTracker.track();
    }

    /**
     * 浮层关闭打点
     * @param buttonString 按钮文案
     */
    public final void trackModalHide(String followUserId, String buttonString) {
        Intrinsics.checkParameterIsNotNull(followUserId, "followUserId");
        // Both strings are checked, and either one being null throws before a tracker exists.
        Intrinsics.checkParameterIsNotNull(buttonString, "buttonString");

        EventTracker eventTracker = new EventTracker();

        // The button text goes on the event builder through configureApp.
        eventTracker.configureApp(new ModalButtonTextArg(buttonString));

        eventTracker.configureJs(new ModalButtonUserArg(followUserId));

        eventTracker.configureEvent(ModalHideEvent.INSTANCE);

        eventTracker.track();
    }

    /**
     * 粉丝页曝光item打点
     * @param position 从0开始的位置
     */
    public final void trackFansPageUserImpression(int position, String user) {
        Intrinsics.checkParameterIsNotNull(user, "user");

        EventTracker eventTracker = new EventTracker();

        eventTracker.configureApp(new FansCountIncrement(position));

        eventTracker.configureJs(new FansImpressionUserArg(user));

        eventTracker.configureData(FansPageImpressionTarget.INSTANCE);

        eventTracker.configureEvent(FansImpressionEvent.INSTANCE);

        eventTracker.track();
    }

    /**
     * 粉丝页关注、取消关注接口打点
     * @param position 从0开始的位置
     * @param unfollow 为true时上报取消关注
     */
    public final void trackFansPageFollowApi(int position, String user, boolean unfollow) {
        Intrinsics.checkParameterIsNotNull(user, "user");

        EventTracker eventTracker = new EventTracker();

        // Reports a fans page follow request with the _api actions; passing unfollow as true
        // selects unfollow_api.
        eventTracker.configureApp(new UnfollowCountIncrement(position));

        eventTracker.configureJs(new UnfollowUserArg(user));

        // UnfollowPageTarget sets my_fans_page.
        eventTracker.configureData(UnfollowPageTarget.INSTANCE);

        eventTracker.configureEvent(new UnfollowApiToggleEvent(unfollow));

        eventTracker.track();
    }

    /**
     * 关注页item曝光打点
     * @param position 从0开始的位置
     */
    public final void trackFollowPageUserImpression(int position, String followUserId) {
        Intrinsics.checkParameterIsNotNull(followUserId, "followUserId");

        EventTracker eventTracker = new EventTracker();

        eventTracker.configureApp(new FollowPageCountIncrement(position));

        eventTracker.configureJs(new FollowImpressionUserArg(followUserId));

        // FollowImpressionTarget sets my_follow_page.
        eventTracker.configureData(FollowImpressionTarget.INSTANCE);

        eventTracker.configureEvent(FollowImpressionEvent.INSTANCE);

        eventTracker.track();
    }

    /**
     * fans页关注、取消关注打点
     * @param position 从0开始的位置
     * @param unfollow 为true时上报取消关注
     */
    public final void trackFansPageFollowClick(int position, String user, boolean unfollow) {
        Intrinsics.checkParameterIsNotNull(user, "user");

        EventTracker eventTracker = new EventTracker();

        // Example: trackFansPageFollowClick(4, id, true) reports position 5 with the unfollow
        // action.
        eventTracker.configureApp(new FansUnfollowCountIncrement(position));

        eventTracker.configureJs(new FansUnfollowUserArg(user));

        eventTracker.configureData(FansPageUnfollowTarget.INSTANCE);

        eventTracker.configureEvent(new FansUnfollowToggleEvent(unfollow));

        eventTracker.track();
    }

    /**
     * fans页item点打点
     * @param position 从0开始的位置
     */
    public final void trackFansPageUserClick(int position, String user) {
        Intrinsics.checkParameterIsNotNull(user, "user");

        EventTracker eventTracker = new EventTracker();

        eventTracker.configureApp(new FansClickCountIncrement(position));

        eventTracker.configureJs(new FansClickUserArg(user));

        eventTracker.configureData(FansPageClickTarget.INSTANCE);

        // FansPageClickEvent sets the same target type, action and entrance that FansClickTarget
        // sets for follow page clicks.
        eventTracker.configureEvent(FansPageClickEvent.INSTANCE);

        eventTracker.track();
    }

}
