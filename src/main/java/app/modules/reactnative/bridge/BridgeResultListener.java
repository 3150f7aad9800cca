package app.modules.reactnative.bridge;

import java.util.Map;

/** Receives the result map of a bridge call made for a React page. */
public interface BridgeResultListener {
    void onEvent(Map<String, ? extends Object> result);
}
