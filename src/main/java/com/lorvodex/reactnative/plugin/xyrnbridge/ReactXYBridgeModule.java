/*
 * Registers a React Native native module under the name held in BRIDGE_MODULE_NAME. Apart from
 * keeping the application context it was constructed with, it adds no methods callable from
 * JavaScript.
 */
package com.lorvodex.reactnative.plugin.xyrnbridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import org.jetbrains.annotations.NotNull;

import com.facebook.react.module.annotations.ReactModule;
import kotlin.jvm.internal.DefaultConstructorMarker;

@ReactModule(name = ReactXYBridgeModule.BRIDGE_MODULE_NAME)
public class ReactXYBridgeModule extends ReactContextBaseJavaModule {

    @NotNull public static final String BRIDGE_MODULE_NAME = "XYRNBridge";

   @org.jetbrains.annotations.NotNull public final ReactApplicationContext reactContext;
    public static final Companion Companion = new Companion(null);

    @Override
    @NotNull
    public String getName() {
        return BRIDGE_MODULE_NAME;
    }

    public ReactXYBridgeModule(@NotNull ReactApplicationContext reactContext) {
        super(reactContext);
        // Held in a public final field as well as in the base class; getReactContext returns this
        // field.
        this.reactContext = reactContext;
    }

    @NotNull
    public ReactApplicationContext getReactContext() {
        return this.reactContext;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores its marker argument and delegates to the no-argument constructor; the static
         * Companion field is created through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
