/*
 * An Action with no payload that signals a verification; its base payload is an empty string.
 */
package login.flow;

import app.core.arch.action.Action;

public final class VerifyOperation extends Action<String> {
    public VerifyOperation() {
        super("");
    }
}
