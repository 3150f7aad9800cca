/*
 * Ignores the action result and builds a follow-status-change event for the user given at
 * construction, passing the stored flag through as the event's fourth constructor argument, so one
 * mapper instance always yields events with the same flag.
 */
package app.profile.relation;

import com.lorvodex.account.entities.UserInfo;

import app.core.entities.NoteActionResult;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.StatusEvent;

import io.reactivex.functions.Function;

public final class FollowResultMapper<T, R> implements Function<NoteActionResult, ProfileUpdateEvent> {
    public final UserInfo $userInfo;
    public final boolean $resultFlag;

    public FollowResultMapper(UserInfo userInfo, boolean resultFlag) {
        this.$userInfo = userInfo;
        this.$resultFlag = resultFlag;
    }

    @Override
    public final ProfileUpdateEvent apply(NoteActionResult noteActionResult) {
        return new ProfileUpdateEvent(this.$userInfo, StatusEvent.FOLLOW_STATUS_CHANGE, false, this.$resultFlag, 4, null);
    }
}
