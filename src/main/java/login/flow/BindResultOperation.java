/*
 * An Action that wraps an account bind result. The same object becomes the base payload and is
 * also kept in data, which must not be null.
 */
package login.flow;

import com.lorvodex.login.entities.AccountBindResultNew;

import app.core.arch.action.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * 账号绑定结果
 *
 */

public final class BindResultOperation extends Action<AccountBindResultNew> {
    public final AccountBindResultNew data;

    public BindResultOperation(AccountBindResultNew data) {
        super(data);
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.data = data;
    }

}
