/*
 * Contract for receiving one event as a string-keyed map of values.
 */
package app.rn.bridge.module;

import java.util.Map;

public interface JsResponseListener {
    void onEvent(Map<String, ? extends Object> map);
}
