/*
 * Wraps a fetched user in a profile event whose type is the status event chosen at construction,
 * which lets fetchUser tag the same fetch as a fresh load or a refresh.
 */
package app.profile.relation;

import com.lorvodex.account.entities.UserInfo;

import app.profile.status.ProfileUpdateEvent;
import app.profile.status.StatusEvent;

import io.reactivex.functions.Function;

public final class UpdateTypeMapper<T, R> implements Function<UserInfo, ProfileUpdateEvent> {
    public final StatusEvent $updateType;

    public UpdateTypeMapper(StatusEvent statusEvent) {
        this.$updateType = statusEvent;
    }

    @Override
    public final ProfileUpdateEvent apply(UserInfo userInfo) {
        return new ProfileUpdateEvent(userInfo, this.$updateType, false, false, 12, null);
    }
}
