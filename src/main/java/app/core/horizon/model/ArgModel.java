package app.core.horizon.model;

import java.util.HashMap;

/**
 * The arguments of one bridge call: the page's parameters (null when it sent none) and the callback waiting for the
 * reply (null when nobody waits).
 */
public class ArgModel {
    private final HashMap<String, Object> params;
    private final ResponseCallback callback;

    public ArgModel(HashMap<String, Object> params, ResponseCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public ResponseCallback getCallback() {
        return callback;
    }
}
