/*
 * Lets React Native build the native Lottie view: the JS component is matched by the string
 * getName returns, and createViewInstance makes a bare view per mounted instance.
 */
package com.lorvodex.reactnative.plugin.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

/** Makes the native Lottie view behind the React "LottieAnimationView" component. */
public class LottieAnimationViewManager extends ViewManager<LottieAnimationView, ReactShadowNode<?>> {
    @Override
    public String getName() {
        // Must equal the name the JS side requires.
        return "LottieAnimationView";
    }

    @Override
    protected LottieAnimationView createViewInstance(ThemedReactContext reactContext) {
        return new LottieAnimationView(reactContext);
    }
}
