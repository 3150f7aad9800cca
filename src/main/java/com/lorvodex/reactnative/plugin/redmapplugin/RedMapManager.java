package com.lorvodex.reactnative.plugin.redmapplugin;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

/**
 * Makes the native view behind the React "RedMapView" component. The map SDK is not here, so the view is the empty
 * frame that the map would be drawn in.
 */
public class RedMapManager extends ViewManager<FrameLayout, ReactShadowNode<?>> {
    @Override
    public String getName() {
        return "RedMapView";
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
