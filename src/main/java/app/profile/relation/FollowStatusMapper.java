/*
 * Shared stateless mapper that rebuilds an incoming profile event as a follow-status-change event
 * for the same user, dropping the incoming event's type.
 */
package app.profile.relation;

import app.profile.status.ProfileUpdateEvent;
import app.profile.status.StatusEvent;

import io.reactivex.functions.Function;

public final class FollowStatusMapper<T, R> implements Function<ProfileUpdateEvent, ProfileUpdateEvent> {
    public static final FollowStatusMapper INSTANCE = new FollowStatusMapper();

    @Override
    public final ProfileUpdateEvent apply(ProfileUpdateEvent profileUpdateEvent) {
        return new ProfileUpdateEvent(profileUpdateEvent.getUserInfo(), StatusEvent.FOLLOW_STATUS_CHANGE, false, false, 4, null);
    }
}
