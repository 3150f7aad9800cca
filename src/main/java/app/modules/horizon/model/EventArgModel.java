package app.modules.horizon.model;

import java.util.HashMap;

import app.core.horizon.model.ArgModel;
import app.core.horizon.model.ResponseCallback;

/**
 * The arguments of a bridge call about the events a page can listen to.
 */
public final class EventArgModel extends ArgModel {
    public EventArgModel(HashMap<String, Object> params, ResponseCallback callback) {
        super(params, callback);
    }
}
