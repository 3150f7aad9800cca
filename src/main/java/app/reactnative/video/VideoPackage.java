/*
 * Registers the video view with React Native: the package exposes one view manager,
 * ReactVideoViewManager, and no native modules.
 */
package app.reactnative.video;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lorvodex.reactnative.plugin.RCTVideoView.ReactVideoViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VideoPackage implements ReactPackage {

    public VideoPackage() {
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each call builds a new list holding a new manager instance.
        return Arrays.<ViewManager>asList(
                new ReactVideoViewManager()
        );
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
