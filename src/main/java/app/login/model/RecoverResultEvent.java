package app.login.model;

import app.core.arch.action.Action;
import app.recover.model.RecoverState;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The back end found the account to recover: the recovery's state from now on. */
public final class RecoverResultEvent extends Action<RecoverState> {

    public RecoverResultEvent(String token, boolean orderExist, boolean keywordExist, boolean autoAppeal,
                              RecoverUserInfo userInfo, boolean recoverSucceed, int level, int mask,
                              DefaultConstructorMarker marker) {
        super(new RecoverState(token, orderExist, keywordExist, autoAppeal, userInfo, recoverSucceed, level, mask,
                marker));
    }
}
