/*
 * Marks the held user as followed on every action result it sees without checking success; in
 * followUser the success filter runs before it.
 */
package app.profile.relation;

import com.lorvodex.account.entities.UserInfo;

import app.core.entities.NoteActionResult;
import app.profile.status.UserProfileTagsKt;

import io.reactivex.functions.Consumer;

public final class FollowStateSetter<T> implements Consumer<NoteActionResult> {
    public final UserInfo $userInfo;

    public FollowStateSetter(UserInfo userInfo) {
        this.$userInfo = userInfo;
    }

    @Override
    public final void accept(NoteActionResult noteActionResult) {
        UserProfileTagsKt.setFollowed(this.$userInfo, true);
    }
}
