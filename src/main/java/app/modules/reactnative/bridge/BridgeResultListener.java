package app.modules.reactnative.bridge;

import app.rn.bridge.module.JsResponseListener;


/** Receives the result map of a bridge call made for a React page. */
public interface BridgeResultListener extends JsResponseListener {
}
