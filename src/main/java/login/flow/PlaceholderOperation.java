package login.flow;

import app.core.arch.action.Action;

/**
 * 空行为
 */

public final class PlaceholderOperation extends Action<String> {
    public PlaceholderOperation() {
        super("");
    }

}
