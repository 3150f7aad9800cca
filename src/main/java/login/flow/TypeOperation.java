/*
 * An Action that holds a required, non-null type string, read back through getType. Its base
 * payload is an empty string.
 */
package login.flow;

import app.core.arch.action.Action;

import kotlin.jvm.internal.Intrinsics;

public final class TypeOperation extends Action<String> {
    public final String type;

    public TypeOperation(String type) {
        super("");
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

}
