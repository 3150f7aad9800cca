/*
 * An Action with no payload that signals a reset; its base payload is an empty string.
 */
package login.flow;

import app.core.arch.action.Action;

public final class ResetOperation extends Action<String> {
    public ResetOperation() {
        super("");
    }
}
