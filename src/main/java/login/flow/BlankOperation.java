package login.flow;

import app.core.arch.action.Action;

/**
 * 空行为
 *
 */

public final class BlankOperation extends Action<String> {
    public BlankOperation() {
        super("");
    }

}
