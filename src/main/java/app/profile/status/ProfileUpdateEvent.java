package app.profile.status;

import com.lorvodex.account.entities.UserInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One change of the profile page's user: the user as it now stands, what changed, whether it is still loading, and
 * the flag that a follow action hands on unchanged.
 */
public final class ProfileUpdateEvent {
    private final UserInfo userInfo;
    private final StatusEvent updateType;
    private boolean isLoading;
    private final boolean resultFlag;

    public ProfileUpdateEvent(UserInfo userInfo, StatusEvent updateType, boolean isLoading, boolean resultFlag) {
        this.userInfo = userInfo;
        this.updateType = updateType;
        this.isLoading = isLoading;
        this.resultFlag = resultFlag;
    }

    /** The defaults form: bit 4 of the mask leaves isLoading false, bit 8 leaves resultFlag false. */
    public ProfileUpdateEvent(UserInfo userInfo, StatusEvent updateType, boolean isLoading, boolean resultFlag,
            int mask, DefaultConstructorMarker marker) {
        this(userInfo, updateType, (mask & 4) == 0 && isLoading, (mask & 8) == 0 && resultFlag);
    }

    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final StatusEvent getUpdateType() {
        return this.updateType;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public final boolean getResultFlag() {
        return this.resultFlag;
    }
}
