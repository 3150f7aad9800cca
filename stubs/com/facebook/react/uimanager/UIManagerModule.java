/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react.uimanager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/** Runs UI blocks on the main thread against the views registered by tag. */
public class UIManagerModule extends ReactContextBaseJavaModule {
    private final NativeViewHierarchyManager hierarchy = new NativeViewHierarchyManager();

    public UIManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    public void registerView(int tag, View view) {
        hierarchy.addView(tag, view);
    }

    public void addUIBlock(final UIBlock block) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                block.execute(hierarchy);
            }
        });
    }
}
