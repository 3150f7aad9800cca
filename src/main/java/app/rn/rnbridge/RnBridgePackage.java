/*
 * Supplies React Native with one bridge native module and no view managers. The module is made
 * through a factory kept in a static field that Companion.register replaces, so the last factory
 * registered applies to every package instance and every later createNativeModules call. With no
 * factory set, a plain ReactXYBridgeModule is built instead.
 */
package app.rn.rnbridge;

import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorvodex.reactnative.plugin.xyrnbridge.ReactXYBridgeModule;

import java.util.ArrayList;
import java.util.List;

import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ReactShadowNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @description ：RN 桥接模块相关
 */

public final class RnBridgePackage implements ReactPackage {

    /**
     * Null until register or setFactory is called; a null value selects the default module in
     * createModule.
     */
    public static Function1<? super ReactApplicationContext, ? extends ReactXYBridgeModule> bridgeFactory ;

    /**
     * Returns a new empty mutable list on each call.
     */
    public List<ViewManager<View, ReactShadowNode<?>>> createViewManagers(ReactApplicationContext reactContext) {
        Intrinsics.checkParameterIsNotNull(reactContext, "reactContext");
        return kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.emptyList());
    }

    /**
     * Builds a fresh list on every call, holding exactly the one module that createModule returns
     * for this context.
     */
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        Intrinsics.checkParameterIsNotNull(reactContext, "reactContext");
        ArrayList modules = new ArrayList<NativeModule>();
        modules.add(Companion.createModule(reactContext));
        return modules;
    }


    public static final Companion Companion = new Companion(null);
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Both arguments must be non-null, and the stored factory replaces any earlier one.
         */
        public final void register(Class<? extends ReactXYBridgeModule> bridgeClass, Function1<? super ReactApplicationContext, ? extends ReactXYBridgeModule> factory) {
            Intrinsics.checkParameterIsNotNull(bridgeClass, "bridgeClass");
            Intrinsics.checkParameterIsNotNull(factory, "factory");
            RnBridgePackage.setFactory(factory);
            RnBridgePackage.registerBridgeClass(bridgeClass);
        }

        /**
         * The factory is read into a local once, so the null check and the invoke see the same
         * value even if another thread replaces the field in between; its result is cast to
         * ReactXYBridgeModule.
         */
        public final ReactXYBridgeModule createModule(ReactApplicationContext reactContext) {
            Intrinsics.checkParameterIsNotNull(reactContext, "reactContext");
            Function1<? super ReactApplicationContext, ? extends ReactXYBridgeModule> factory = RnBridgePackage.getFactory();
            if (factory != null) {
                return (ReactXYBridgeModule) factory.invoke(reactContext);
            }

            // 未设置工厂时使用默认模块
            return new ReactXYBridgeModule(reactContext);
        }

    }
    public static final void registerBridgeClass(Class bridgeClass) {
    }


    public static final Function1<? super ReactApplicationContext, ? extends ReactXYBridgeModule> getFactory() {
        return RnBridgePackage.bridgeFactory;
    }

    public static final void setFactory(Function1<? super ReactApplicationContext, ? extends ReactXYBridgeModule> factory) {
        RnBridgePackage.bridgeFactory = factory;
    }

}
