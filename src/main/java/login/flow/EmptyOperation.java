package login.flow;

import app.core.arch.action.Action;

/**
 * 空行为
 *
 */

public final class EmptyOperation extends Action<String> {
    public EmptyOperation() {
        super("");
    }

}
