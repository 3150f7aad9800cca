/*
 * Lets React Native build the native video view: the JS component is matched by the string getName
 * returns, and createViewInstance runs for each mounted instance.
 */
package com.lorvodex.reactnative.plugin.RCTVideoView;

import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import app.reactnative.video.ReactVideoView;

/** Makes the native player view behind the React "RCTVideo" component. */
public class ReactVideoViewManager extends ViewManager<ReactVideoView, ReactShadowNode<?>> {
    @Override
    public String getName() {
        // Must equal the name the JS side requires, or the component finds no native view.
        return "RCTVideo";
    }

    @Override
    protected ReactVideoView createViewInstance(ThemedReactContext reactContext) {
        return new ReactVideoView(reactContext, reactContext);
    }
}
