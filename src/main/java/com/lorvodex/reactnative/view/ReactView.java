/*
 * Hosts a React Native view that runs a bundle on a React instance it builds itself. loadBundle
 * stores the path, type and launch arguments and then calls setupReactView. onActivityCreated
 * loads the bundle data, gets or builds the instance through findReactInstanceManager, and starts
 * the application named by bundleType. The instance is kept in the inherited
 * mReactInstanceManager, so it is built once. isInstanceReady always returns false here.
 */
package com.lorvodex.reactnative.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.lorvodex.reactnative.view.abs.ReactViewAbs;

import app.rn.bridge.BridgeRegistry;
import app.rn.bridge.ConfigBridge;
import app.rn.bundle.BundleLoader;
import app.log.LogBuilder;
import app.log.LogCategory;
import com.facebook.react.ReactInstanceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReactView extends ReactViewAbs {

    /**
     * Empty until loadBundle assigns it; used as the config key and as the application name.
     */
    public String bundleType = "";
    public String bundlePath = "";
    public Bundle launchArgs;

    public ReactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Kotlin default-arguments constructor: mask bits 2 and 4 select the defaults for attrs and defStyleAttr.
    public ReactView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public ReactInstanceManager findReactInstanceManager(String bundleType) {
        ReactInstanceManager it = getMReactInstanceManager();

        if (it == null) {
            // Dev mode needs both the dev-support flag and mBundleDevSupport. In dev mode the
            // config lookup is skipped and the name stays "". Example: dev support on but
            // mBundleDevSupport false gives isDev false, so the config bridge is asked for the
            // name keyed by bundleType.
            boolean isDev = isDevSupportEnabled() && getMBundleDevSupport();
            String name = "";
            if (!isDev) {
                ConfigBridge bridge = BridgeRegistry.INSTANCE.getConfigBridge();
                if (bridge != null) {
                    String dynamicConfig = bridge.getConfig(this.bundleType);
                    if (dynamicConfig != null) {
                        name = dynamicConfig;
                    }
                }
            }
            it = BundleLoader.INSTANCE.buildCatalystBundle(isDev, name);
            // Stored so later calls return this instance instead of building another.
            setMReactInstanceManager(it);
        }
        return it;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.tag("ReactView");
        logBuilder.message("create ReactView  ,type:" + bundleType);
        logBuilder.log();

        // Both flags are false here, whereas ReactViewSplit passes true as the first flag and
        // ReactViewCache passes true as the second.
        Bundle bundle = BundleLoader.INSTANCE.loadBundleData(bundlePath, launchArgs, false, false);
        ReactInstanceManager reactManager = findReactInstanceManager(getMView().getMytag());
        // If no instance could be obtained, nothing is started.
        if (reactManager == null) {
            return;
        }
        getMView().startReactApplication(reactManager, bundleType, bundle);
    }

    @Override
    public boolean isInstanceReady(ReactInstanceManager reactInstanceManager) {
        return false;
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
    }

    @Override
    public String getBundlePath() {
        return this.bundlePath;
    }

    @Override
    public String getReactBundleType() {
        return this.bundleType;
    }

    public final void loadBundle(String bundlePath, String bundleType, Bundle launchArgs) {
        this.bundleType = bundleType;
        this.bundlePath = bundlePath;
        this.launchArgs = launchArgs;

        // The three fields are assigned first, so anything reached from setupReactView that reads
        // them sees the new values.
        setupReactView();
    }
}
