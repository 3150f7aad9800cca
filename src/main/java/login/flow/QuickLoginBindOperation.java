/*
 * An action subclass that hands Action a fixed empty string payload.
 */
package login.flow;

import app.core.arch.action.Action;

/**
 * 空行为
 *
 */

public final class QuickLoginBindOperation extends Action<String> {
    public QuickLoginBindOperation() {
        super("");
    }

}
