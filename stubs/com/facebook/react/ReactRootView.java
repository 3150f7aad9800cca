/* Stand-in for React Native (not served in the API this code uses): called members only. */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.bridge.CatalystInstanceImpl;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Root of a React page. With no JavaScript engine it shows, as text, the application it was started with and the
 * bundles the instance loaded (their source URL and first line).
 */
public class ReactRootView extends FrameLayout {
    private static final AtomicInteger NEXT_TAG = new AtomicInteger(1);
    private final int rootViewTag = NEXT_TAG.getAndAdd(10);
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle appProperties;
    private ReactRootViewEventListener eventListener;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ReactRootViewEventListener {
        void onAttachedToReactInstance(ReactRootView rootView);
    }

    public void setEventListener(ReactRootViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * A second call simply re-points this view, where React Native fails an assertion if the view
     * is already attached to an instance manager.
     */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        this.reactInstanceManager = reactInstanceManager;
        this.jsModuleName = moduleName;
        this.appProperties = initialProperties;
        reactInstanceManager.attachRootView(this);
    }

    void showApplication(CatalystInstanceImpl catalystInstance) {
        removeAllViews();
        StringBuilder text = new StringBuilder(String.valueOf(jsModuleName));
        for (Map.Entry<String, String> script : catalystInstance.getScripts().entrySet()) {
            String body = script.getValue().trim();
            int end = body.indexOf('\n');
            text.append('\n').append(script.getKey()).append(": ").append(end < 0 ? body : body.substring(0, end));
        }
        TextView content = new TextView(getContext());
        content.setText(text);
        addView(content);
        if (eventListener != null) {
            eventListener.onAttachedToReactInstance(this);
        }
    }

    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
            reactInstanceManager = null;
        }
        removeAllViews();
    }

    public int getRootViewTag() {
        return rootViewTag;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public Bundle getAppProperties() {
        return appProperties;
    }

    /**
     * This only stores the properties, unlike React Native, which reruns the application with them
     * when the view is already attached.
     */
    public void setAppProperties(Bundle appProperties) {
        this.appProperties = appProperties;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }
}
