/*
 * React Native package that contributes one ReactJSBridgeModule and no view managers. The module
 * is built by a factory held in static fields, so register changes what every package instance
 * creates. register must run before React asks the package for native modules, or the default
 * module is built. getBridgeClass reports the registered class and falls back to
 * ReactJSBridgeModule itself.
 */
package app.rn.bridge.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorvodex.redreactnative.bridge.ReactJSBridgeModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ReactJsBridgePackage implements ReactPackage {
    public static final ModuleFactory Companion = new ModuleFactory();
    /**
     * Static and shared by all instances, and null means the default constructor is used.
     */
    public static Function1<? super ReactApplicationContext, ? extends ReactJSBridgeModule> factory;
    public static Class<? extends ReactJSBridgeModule> bridgeClass;

    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        List<NativeModule> arrayList = new ArrayList();
        // A new one-element list on each call, built through the factory for the given context.
        arrayList.add(Companion.createModule(reactApplicationContext));
        return arrayList;
    }

    public List<ViewManager<?, ?>> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // The package provides no views, so an immutable empty list is returned.
        List<ViewManager<?, ?>> emptyList = Collections.emptyList();
        return emptyList;
    }

    public static final class ModuleFactory {
        public final Class<? extends ReactJSBridgeModule> getBridgeClass() {
            Class bridgeClass = ReactJsBridgePackage.getBridgeClass();
            return bridgeClass != null ? bridgeClass : ReactJSBridgeModule.class;
        }

        // Uses the registered factory if any, else the default bridge module.
        public final ReactJSBridgeModule createModule(ReactApplicationContext reactApplicationContext) {
            Function1 factory = ReactJsBridgePackage.getFactory();
            return factory != null ? (ReactJSBridgeModule) factory.invoke(reactApplicationContext) : new ReactJSBridgeModule(reactApplicationContext);
        }

        /**
         * Sets the two fields independently. For example, register(SomeModule.class, null) makes
         * getBridgeClass report SomeModule while createModule still builds the default module.
         */
        public final void register(Class<? extends ReactJSBridgeModule> cls, Function1<? super ReactApplicationContext, ? extends ReactJSBridgeModule> function1) {
            ReactJsBridgePackage.setFactory(function1);
            ReactJsBridgePackage.setBridgeClass(cls);
        }
    }

    public static final Function1<? super ReactApplicationContext, ? extends ReactJSBridgeModule> getFactory() {
        return factory;
    }

    public static final void setFactory(Function1<? super ReactApplicationContext, ? extends ReactJSBridgeModule> function1) {
        ReactJsBridgePackage.factory = function1;
    }

    public static final Class<? extends ReactJSBridgeModule> getBridgeClass() {
        return bridgeClass;
    }

    public static final void setBridgeClass(Class<? extends ReactJSBridgeModule> cls) {
        ReactJsBridgePackage.bridgeClass = cls;
    }
}
