/*
 * Success callback for the follow request in UserProfileController.followUser. It posts a
 * FollowStatusEvent with follow true for the captured user, then tracks the follow status as true.
 * This pairs with the false status tracked before the request was sent.
 */
package app.profile.user.controller;

import com.lorvodex.account.entities.UserInfo;

import app.common.track.TopicGuiderTracker;
import app.event.bus.EventBus;
import app.follow.FollowStatusEvent;
import app.profile.status.ProfileUpdateEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FollowResultHandler extends Lambda<Unit> implements Function1<ProfileUpdateEvent, Unit> {
    public final UserInfo info;

    public FollowResultHandler(UserInfo info) {
        super(1);
        this.info = info;
    }

    public final void onFollowResult(ProfileUpdateEvent it) {
        EventBus.post(new FollowStatusEvent(info.getUserid(), true));
        TopicGuiderTracker.LiveTracker.trackFollowStatus(info, true);
    }

    @Override
    public Unit invoke(ProfileUpdateEvent obj) {
        onFollowResult(obj);
        return Unit.INSTANCE;
    }
}
