package app.recover.model;

import app.login.model.RecoverUserInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Where a recovery stands: the token the back end gave for it, whether the account has orders or
 * search words to check (and so can be appealed automatically), the account, whether it is
 * recovered yet, and its level.
 */
public final class RecoverState {
    private final String token;
    private final boolean orderExist;
    private final boolean keywordExist;
    private final boolean autoAppeal;
    private final RecoverUserInfo userInfo;
    private boolean recoverSucceed;
    private final int level;

    public RecoverState(String token, boolean orderExist, boolean keywordExist, boolean autoAppeal,
                        RecoverUserInfo userInfo, boolean recoverSucceed, int level) {
        this.token = token == null ? "" : token;
        this.orderExist = orderExist;
        this.keywordExist = keywordExist;
        this.autoAppeal = autoAppeal;
        this.userInfo = userInfo == null ? new RecoverUserInfo() : userInfo;
        this.recoverSucceed = recoverSucceed;
        this.level = level;
    }

    /** The defaults form: each set bit of mask, from bit 0 for token, leaves that value at its default. */
    public RecoverState(String token, boolean orderExist, boolean keywordExist, boolean autoAppeal,
                        RecoverUserInfo userInfo, boolean recoverSucceed, int level, int mask,
                        DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : token, (mask & 2) == 0 && orderExist, (mask & 4) == 0 && keywordExist,
                (mask & 8) == 0 && autoAppeal, (mask & 16) != 0 ? null : userInfo,
                (mask & 32) == 0 && recoverSucceed, (mask & 64) != 0 ? 0 : level);
    }

    public String getToken() {
        return token;
    }

    public boolean getOrderExist() {
        return orderExist;
    }

    public boolean getKeywordExist() {
        return keywordExist;
    }

    public boolean isAutoAppeal() {
        return autoAppeal;
    }

    public RecoverUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean getRecoverSucceed() {
        return recoverSucceed;
    }

    public void setRecoverSucceed(boolean recoverSucceed) {
        this.recoverSucceed = recoverSucceed;
    }

    public int getLevel() {
        return level;
    }
}
