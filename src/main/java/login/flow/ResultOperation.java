/*
 * An Action with no payload that signals a result; its base payload is an empty string.
 */
package login.flow;

import app.core.arch.action.Action;

public final class ResultOperation extends Action<String> {
    public ResultOperation() {
        super("");
    }
}
