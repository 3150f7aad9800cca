/*
 * React Native module that routes JavaScript calls, named by a method string, either to local
 * video handlers or to a Horizon-based callback bridge, and resolves a promise with the result.
 * invoke reads method, callback and args from the call's map, handles two video methods directly
 * and passes any other name to JsCallbackModule with a PromiseCallback. The constructor also hooks
 * into the React context: host resume and destroy add and remove the subscriber of a separate
 * XhsReactHorizonPluginMethod, and activity results are forwarded to the Horizon handler.
 */
package com.lorvodex.redreactnative.bridge;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.lorvodex.bridgecore.XYHorizonInstance;
import com.lorvodex.reactnative.plugin.xyrnbridge.ReactXYBridgeModule;

import java.util.HashMap;

import app.modules.horizon.bridge.HorizonBridge;
import app.rn.bridge.module.JsCallbackModule;
import app.evdeto.VideoBridge;

@ReactModule(name = "XYRNBridge")
public final class XhsReactXYBridgeModule extends ReactXYBridgeModule implements ActivityEventListener {
    public ReactApplicationContext xhsReactContext;
    /**
     * Built in the constructor around its own XYHorizonInstance, which is a different instance
     * from reactBaseBridge.
     */
    public JsCallbackModule bridge;
    public XhsReactHorizonPluginMethod reactBaseBridge;
    public static final XhsReactXYBridgeModule.Companion Companion = new XhsReactXYBridgeModule.Companion();
    public static final String TAG = "XhsReactXYBridgeModule";
    public static final String METHOD = "method";
    public static final String ARGS = "args";
    public static final String CALLBACK = "callback";

    public final ReactApplicationContext getXhsReactContext() {
        return this.xhsReactContext;
    }

    public final void setXhsReactContext(ReactApplicationContext reactApplicationContext) {
        this.xhsReactContext = reactApplicationContext;
    }

    @ReactMethod
    public final void invoke(ReadableMap paramsMap, Promise rtnModel) {
        // Each key is read in its own try, so a missing or mistyped value keeps its default: ""
        // for method and callback, an empty map for args. For example, {method: "upload"} with no
        // args still dispatches, with an empty map.
        String callback = "";
        HashMap args = new HashMap();
        String method;
        try {
            method = paramsMap.getString("method");
        } catch (Exception e) {
            method = null;
        }

        if (method == null) {
            method = "";
        }

        String callbackValue;
        try {
            callbackValue = paramsMap.getString("callback");
        } catch (Exception e) {
            callbackValue = null;
        }

        if (callbackValue != null) {
            callback = callbackValue;
        }

        try {
            ReadableMap argsMap = paramsMap.getMap("args");
            if (argsMap != null) {
                HashMap argsHashMap = argsMap.toHashMap();
                if (argsHashMap != null) {
                    args = argsHashMap;
                }
            }
        } catch (Exception e) {
        }

        // Each hash case re-checks the name with equals, so only the exact names
        // getCoverFromLocalVideo and upload go to VideoBridge. Any other name, including one with
        // the same hash, falls through to the bridge below.
        switch(method.hashCode()) {
            case -984955013:
                if (method.equals("getCoverFromLocalVideo")) {
                    VideoBridge.INSTANCE.getCover(this.getReactContext(), callback, args, rtnModel);
                    return;
                }
                break;
            case -838595071:
                if (method.equals("upload")) {
                    VideoBridge.INSTANCE.uploadFiles(this.getReactContext(), callback, args, rtnModel);
                    return;
                }
        }

        // Every other method, including the empty default, is forwarded with a PromiseCallback
        // that resolves rtnModel from the result map.
        JsCallbackModule bridge = this.bridge;
        if (bridge != null) {
            bridge.invokeAndRegister(method, callback, args, new PromiseCallback(rtnModel));
        }

    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The activity argument is ignored; only the request code, result code and data are
        // forwarded.
        XYHorizonInstance.Companion.handleActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent data) {
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public ReactApplicationContext getReactContext() {
        return super.getReactContext();
    }

    public XhsReactXYBridgeModule(ReactApplicationContext xhsReactContext) {
        super(xhsReactContext);
        this.xhsReactContext = xhsReactContext;
        this.bridge = new JsCallbackModule(new HorizonBridge(new XYHorizonInstance()));
        this.reactBaseBridge = new XhsReactHorizonPluginMethod();
        ((ReactContext) this.xhsReactContext).addLifecycleEventListener(new LifecycleEventListener() {
            public void onHostResume() {
                XYHorizonInstance instance = reactBaseBridge;
                if (instance != null) {
                    // The subscriber is added on every host resume and removed on host destroy.
                    instance.addSubscriber();
                }

            }

            public void onHostPause() {
            }

            public void onHostDestroy() {
                XYHorizonInstance instance = reactBaseBridge;
                if (instance != null) {
                    instance.removeSubscriber();
                }

            }
        });
        ((ReactContext) this.xhsReactContext).addActivityEventListener(this);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
