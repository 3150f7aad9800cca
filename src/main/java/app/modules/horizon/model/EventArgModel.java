package app.modules.horizon.model;

import java.util.HashMap;

import app.core.horizon.model.ResponseCallback;

/**
 * The arguments of a bridge call about events: the page's parameters and the callback for the reply.
 */
public final class EventArgModel {
    private final HashMap<String, Object> params;
    private final ResponseCallback callback;

    public EventArgModel(HashMap<String, Object> params, ResponseCallback callback) {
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
