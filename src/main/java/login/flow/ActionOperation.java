/*
 * An Action that carries a page operation type string. The base Action payload is an empty string,
 * so consumers read operationType through its getter.
 */
package login.flow;

import app.core.arch.action.Action;

import kotlin.jvm.internal.Intrinsics;

/**
 * 页面操作行为
 *
 */

public final class ActionOperation extends Action<String> {
    public final String operationType;

    public ActionOperation(String operationType) {
        super("");
        Intrinsics.checkParameterIsNotNull(operationType, "operationType");
        this.operationType = operationType;
    }

    public final String getOperationType() {
        return this.operationType;
    }

}
