/*
 * Registers Lottie with React Native: it adds no native modules and one
 * LottieAnimationViewManager, built new on each createViewManagers call.
 */
package rn.lottie;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorvodex.reactnative.plugin.lottie.LottieAnimationViewManager;

import java.util.Collections;
import java.util.List;

import com.facebook.react.ReactPackage;

public class LottiePackage implements ReactPackage {

    public LottiePackage() {

    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Empty immutable list, so nothing is exposed to JS as a module.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Collections.singletonList returns an immutable list with one element.
        return Collections.<ViewManager>singletonList(new LottieAnimationViewManager());
    }

}
