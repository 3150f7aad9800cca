package app.core.horizon.dispatch;

import app.core.horizon.model.HorizonResult;
import app.core.horizon.model.ResponseCallback;

/**
 * One dispatched bridge call: the result it came to (null when it has none) and the callback waiting for the reply
 * (null when nobody waits).
 */
public final class HorizonDispatchAction {
    private final HorizonResult result;
    private final ResponseCallback callback;

    public HorizonDispatchAction(HorizonResult result, ResponseCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    public HorizonResult getResult() {
        return result;
    }

    public ResponseCallback getCallback() {
        return callback;
    }
}
