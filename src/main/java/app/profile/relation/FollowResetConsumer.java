/*
 * Shared stateless consumer that marks the user carried by a profile event as not followed,
 * changing that user object in place.
 */
package app.profile.relation;

import com.lorvodex.account.entities.UserInfo;

import app.profile.status.ProfileUpdateEvent;
import app.profile.status.UserProfileTagsKt;

import io.reactivex.functions.Consumer;

public final class FollowResetConsumer<T> implements Consumer<ProfileUpdateEvent> {
    public static final FollowResetConsumer INSTANCE = new FollowResetConsumer();

    @Override
    public final void accept(ProfileUpdateEvent profileUpdateEvent) {
        UserInfo userInfo;
        // A null event, or an event without a user, is skipped instead of throwing.
        if (!(profileUpdateEvent == null || (userInfo = profileUpdateEvent.getUserInfo()) == null)) {
            UserProfileTagsKt.setFollowed(userInfo, false);
        }
    }
}
