/*
 * Passes a profile update only when UserProfileTagsKt.isMe is false for its user and
 * getRedOfficialVerified is false; ProfileUserInfoController filters its state stream with it.
 */
package app.profile.basicinfo.userinfo;

import io.reactivex.functions.Predicate;

import app.profile.status.ProfileUpdateEvent;
import app.profile.status.UserProfileTagsKt;

public final class UserNotMeFilter<T> implements Predicate<ProfileUpdateEvent> {
    public static final UserNotMeFilter INSTANCE = new UserNotMeFilter();

    @Override
    public final boolean test(ProfileUpdateEvent b) {
        return !UserProfileTagsKt.isMe(b.getUserInfo()) && !b.getUserInfo().getRedOfficialVerified();
    }
}
