/*
 * Shared stateless mapper that wraps a user fetched from the network in a load-from-network
 * profile event with both boolean flags false.
 */
package app.profile.relation;

import com.lorvodex.account.entities.UserInfo;

import app.profile.status.ProfileUpdateEvent;
import app.profile.status.StatusEvent;

import io.reactivex.functions.Function;

public final class LoadFromNetMapper<T, R> implements Function<UserInfo, ProfileUpdateEvent> {
    public static final LoadFromNetMapper INSTANCE = new LoadFromNetMapper();

    @Override
    public final ProfileUpdateEvent apply(UserInfo userInfo) {
        return new ProfileUpdateEvent(userInfo, StatusEvent.LOAD_FROM_NET, false, false, 12, null);
    }
}
