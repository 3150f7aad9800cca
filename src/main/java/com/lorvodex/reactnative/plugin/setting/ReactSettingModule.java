/*
 * Registers a React Native native module under the name held in BRIDGE_MODULE_NAME. It declares no
 * @ReactMethod of its own and only keeps the application context it was built with.
 */
package com.lorvodex.reactnative.plugin.setting;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import org.jetbrains.annotations.NotNull;

import com.facebook.react.module.annotations.ReactModule;
import kotlin.jvm.internal.DefaultConstructorMarker;

@ReactModule(name = ReactSettingModule.BRIDGE_MODULE_NAME)
public class ReactSettingModule extends ReactContextBaseJavaModule {

    @NotNull public static final String BRIDGE_MODULE_NAME = "EvdeTo";

    @NotNull
    public final ReactApplicationContext reactContext;
    public static final Companion Companion = new Companion(null);

    @Override
    @NotNull
    public String getName() {
        return BRIDGE_MODULE_NAME;
    }

    public ReactSettingModule(@NotNull ReactApplicationContext reactContext) {
        super(reactContext);
        // Passed to the base class and also kept in a public final field, so getReactContext
        // returns it without going through the base class.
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
         * The marker is ignored and the call delegates to the no-argument constructor; the static
         * Companion field is built this way with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
