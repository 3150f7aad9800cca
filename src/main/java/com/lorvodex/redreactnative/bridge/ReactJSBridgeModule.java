/*
 * React Native native module exposed to JavaScript under the name ReactJSBridge. It keeps the
 * application context it was built with and a back-key flag that is only stored and read through
 * its accessors here.
 */
package com.lorvodex.redreactnative.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = ReactJSBridgeModule.BRIDGE_MODULE_NAME)
public class ReactJSBridgeModule extends ReactContextBaseJavaModule {
    public static final String BRIDGE_MODULE_NAME = "ReactJSBridge";

    public static final ReactJSBridgeModule.Companion Companion = new ReactJSBridgeModule.Companion();


    /**
     * ReactContext，用于传递 ReactContext 至该 Module
     */
    public ReactApplicationContext reactContext;

    /**
     * Defaults to false; within this class only its getter reads it.
     */
    public boolean shouldInterceptKeyBack;

    public void setReactContext(ReactApplicationContext reactApplicationContext) {
        this.reactContext = reactApplicationContext;
    }

    public ReactApplicationContext getReactContext() {
        return this.reactContext;
    }

    public final boolean getShouldInterceptKeyBack() {
        return shouldInterceptKeyBack;
    }

    public final void setShouldInterceptKeyBack(boolean shouldInterceptKeyBack) {
        this.shouldInterceptKeyBack = shouldInterceptKeyBack;
    }

    public String getName() {
        return BRIDGE_MODULE_NAME;
    }

    public ReactJSBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
