/*
 * Pairs a non-null user id with an integer position; the id is final, but the position field is
 * public and non-final, so callers can reassign it directly.
 */
package app.profile.entity;

import kotlin.jvm.internal.Intrinsics;

public final class UserPosition {
    public final String userId;
    public int position;

    /**
     * The position comes first and the user id second, so callers must not swap them.
     */
    public UserPosition(int position, String userId) {
            Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.position = position;
        this.userId = userId;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getUserId() {
        return this.userId;
    }
}
