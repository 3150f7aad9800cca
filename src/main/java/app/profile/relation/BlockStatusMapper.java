/*
 * Maps any action result to a block-status-change event for the user given at construction; the
 * result itself is never read, so the event is built whether or not the action succeeded.
 */
package app.profile.relation;

import com.lorvodex.account.entities.UserInfo;

import app.core.entities.NoteActionResult;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.StatusEvent;

import io.reactivex.functions.Function;

public final class BlockStatusMapper<T, R> implements Function<NoteActionResult, ProfileUpdateEvent> {
    public final UserInfo $userInfo;

    public BlockStatusMapper(UserInfo userInfo) {
        this.$userInfo = userInfo;
    }

    @Override
    public final ProfileUpdateEvent apply(NoteActionResult noteActionResult) {
        return new ProfileUpdateEvent(this.$userInfo, StatusEvent.BLOCK_STATUS_CHANGE, false, false, 12, null);
    }
}
