/*
 * Adapts a bridge result listener to a React Native promise. Each event is logged, and the promise
 * resolves with the value stored under the "result" key, or with null when that key is absent.
 */
package com.lorvodex.redreactnative.bridge;

import com.facebook.react.bridge.Promise;

import java.util.Map;

import app.modules.reactnative.bridge.BridgeResultListener;
import app.core.utils.log.LogUtils;

public final class PromiseCallback implements BridgeResultListener {
    public final Promise promise;

    public PromiseCallback(Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onEvent(Map<String, ? extends Object> result) {
        LogUtils.log("XhsReactXYBridgeModule", "res is: " + result);
        this.promise.resolve(result.get("result"));
    }
}
