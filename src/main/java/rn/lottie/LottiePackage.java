package rn.lottie;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorvodex.reactnative.plugin.lottie.LottieAnimationViewManager;

import java.util.Collections;
import java.util.List;

import l.o.q.m_2;

/**
 * Contributes only the Lottie view manager. A new manager instance is created on each call.
 */
public class LottiePackage implements m_2 {

    public LottiePackage() {

    }

    @Override
    public List<NativeModule> b(ReactApplicationContext reactApplicationContext) {
        // No native modules. The returned empty list cannot be modified.
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> a(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new LottieAnimationViewManager());
    }

}
