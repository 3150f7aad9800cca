/*
 * Side effect run on each action result: only when the result reports success does it clear the
 * held user's blocked flag and mark them as not followed; a failed result leaves the user
 * unchanged.
 */
package app.profile.relation;

import com.lorvodex.account.entities.UserInfo;

import app.core.entities.NoteActionResult;
import app.profile.status.UserProfileTagsKt;

import io.reactivex.functions.Consumer;

public final class BlockSuccessHandler<T> implements Consumer<NoteActionResult> {
    public final UserInfo $userInfo;

    public BlockSuccessHandler(UserInfo userInfo) {
        this.$userInfo = userInfo;
    }

    @Override
    public final void accept(NoteActionResult noteActionResult) {
        if (noteActionResult.getSuccess()) {
            this.$userInfo.setBlocked(false);
            UserProfileTagsKt.setFollowed(this.$userInfo, false);
        }
    }
}
