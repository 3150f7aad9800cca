/*
 * An action subclass whose constructor passes a fixed empty payload to Action.
 */
package login.flow;

import app.core.arch.action.Action;

/**
 * 空行为
 *
 */

public final class HideLoadingOperation extends Action<String> {
    public HideLoadingOperation() {
        super("");
    }

}
