/*
 * An action subclass built with a fixed empty payload for Action.
 */
package login.flow;

import app.core.arch.action.Action;

/**
 * 空行为
 */

public final class SubmitBindOperation extends Action<String> {
    public SubmitBindOperation() {
        super("");
    }

}
