/*
 * Registers the map view with React Native: it adds no native modules and one RedMapManager per
 * createViewManagers call.
 */
package rn.redmap;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorvodex.reactnative.plugin.redmapplugin.RedMapManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public class RedMapPackage implements ReactPackage {

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        // prepare runs before the manager is built. Its body is empty, so it has no effect.
        prepare(reactApplicationContext);
        // Arrays.asList gives a fixed-size list with one element.
        return Arrays.asList((ViewManager) new RedMapManager());
    }

    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }

    public void prepare(ReactApplicationContext reactContext) {

    }
}
