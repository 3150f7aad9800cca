/*
 * Sends note click and like events from a user page feed. Each method checks its arguments, builds
 * a fresh EventTracker, registers five setter lambdas for the event, page, position, target and
 * frame parts, and calls track() last.
 */
package app.profile.feed.exposure;

import com.lorvodex.entities.NoteItemBean;

import app.tracker.event.EventTracker;

import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;

public final class NoteTrackLauncher {
    public static final NoteTrackLauncher INSTANCE = new NoteTrackLauncher();

    /**
     * Reports one note click; data, fansCount and mUserId must be non-null or the check throws
     * before anything is tracked.
     */
    public final void trackNoteClick(int position, NoteItemBean data, String fansCount, int index, boolean isProfilePage, String mUserId) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(fansCount, "mFansCount");
        Intrinsics.checkParameterIsNotNull(mUserId, "mUserId");
        // A new tracker per call, so no configuration carries over between events.
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureEvent(ClickEventBuilder.INSTANCE);
        eventTracker.configureData(new ProfilePageEntry(isProfilePage, mUserId));
        eventTracker.configureApp(new ClickPositionSetter(position));
        eventTracker.configureRequest(new ClickTargetSetter(data));
        eventTracker.configureFrame(new ClickExtraSetter(mUserId, fansCount, index));
        eventTracker.track();
    }

    public final void trackNoteLike(int position, NoteItemBean data, String fansCount, int index, boolean isProfilePage, String mUserId, boolean isApiAction, boolean isLike) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(fansCount, "mFansCount");
        Intrinsics.checkParameterIsNotNull(mUserId, "mUserId");
        // API actions follow isLike: true gives like_api, false unlike_api. Other actions follow
        // the note's inlikes flag: true gives unlike, false gives like.
        ActionType actionType = isApiAction ? isLike ? ActionType.like_api : ActionType.unlike_api : data.inlikes ? ActionType.unlike : ActionType.like;
        EventTracker eventTracker = new EventTracker();
        eventTracker.configureEvent(new LikeEventBuilder(actionType));
        eventTracker.configureData(new LikeProfilePageEntry(isProfilePage, mUserId));
        eventTracker.configureApp(new LikePositionSetter(position));
        eventTracker.configureRequest(new LikeTargetSetter(data));
        eventTracker.configureFrame(new LikeExtraSetter(mUserId, fansCount, index));
        eventTracker.track();
    }
}
