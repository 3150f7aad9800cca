/*
 * Success callback for the request made by UserProfileController.blockUser. It records a
 * block-user tracking event built from the captured id and profile. Then it posts a
 * FollowStatusEvent with follow false, which the controller receives again through the bus.
 */
package app.profile.user.controller;

import com.lorvodex.account.entities.UserInfo;

import app.ui.util.CountFormatter;
import app.profile.track.data.BrandUserTrackData;
import app.common.track.TopicGuiderTracker;
import app.event.bus.EventBus;
import app.follow.FollowStatusEvent;
import app.profile.status.ProfileUpdateEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockResultHandler extends Lambda<Unit> implements Function1<ProfileUpdateEvent, Unit> {
    public final String userId;
    public final UserInfo info;

    public BlockResultHandler(String userId, UserInfo userInfo) {
        super(1);
        this.userId = userId;
        info = userInfo;
    }

    public final void onBlockResult(ProfileUpdateEvent it) {
        // The fan count goes through CountFormatter.format, so tracking gets a formatted string
        // and not the raw number.
        TopicGuiderTracker.trackBlockUser(userId,
                new BrandUserTrackData(userId, CountFormatter.format(info.getFans()), (info.getNdiscovery())));
        EventBus.post(new FollowStatusEvent(info.getUserid(), false));
    }

    @Override
    public Unit invoke(ProfileUpdateEvent obj) {
        onBlockResult(obj);
        return Unit.INSTANCE;
    }
}
