/*
 * Hosts a React Native view that loads a separate business bundle file into a shared base instance
 * keyed "hammer-app". findReactInstanceManager reuses the cached instance for that key, or builds
 * one using a name read from config. onActivityCreated resumes that instance and then takes one of
 * two paths. If a Catalyst instance is already active, it loads the business bundle at once.
 * Otherwise it registers a listener, starts creating the context in the background, and loads once
 * the context is initialized. attachActivity removes that listener before delegating to the base
 * class, and isInstanceReady offers the instance to InstanceCacheManager for the goods-detail
 * route.
 */
package com.lorvodex.reactnative.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.lorvodex.reactnative.view.abs.ReactViewAbs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

import app.rn.bridge.BridgeRegistry;
import app.rn.bridge.ConfigBridge;
import app.rn.bundle.BundleLoader;
import rn.router.RnRouteConfig;
import app.log.LogBuilder;
import app.log.LogCategory;
import com.facebook.react.ReactInstanceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import rn.instance.cache.CacheEntry;
import rn.instance.cache.InstanceCacheManager;

public final class ReactViewSplit extends ReactViewAbs {

    public String bundleType = "";
    public String bundlePath = "";
    /**
     * The file that loadInto loads into the Catalyst instance; onActivityCreated does nothing if
     * it does not exist.
     */
    public String bundleFilePath = "";
    public Bundle bundleArgs;
    /**
     * Assigned only on the path that waits for context creation; attachActivity reads it to
     * unregister.
     */
    public ReactInstanceManager.ReactInstanceEventListener loadListener;

    public ReactViewSplit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Kotlin default-arguments constructor: mask bits 2 and 4 select the defaults for attrs and defStyleAttr.
    public ReactViewSplit(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public ReactInstanceManager findReactInstanceManager(String bundleType) {
        ReactInstanceManager it = getMReactInstanceManager();

        if (it == null) {
            // The base instance is looked up in the cache under "hammer-app" first, so split views
            // can share one; a new one is built only on a miss.
            CacheEntry entry = InstanceCacheManager.INSTANCE.findEntry("hammer-app");
            if (entry != null) {
                it = entry.getManager();
            } else {
                ConfigBridge bridge = BridgeRegistry.INSTANCE.getConfigBridge();
                String flavor;
                // Unlike ReactView, the config is keyed by "hammer-app" rather than bundleType and
                // is read even in dev mode. A missing bridge or a null config gives an empty name.
                if (bridge == null || (flavor = bridge.getConfig("hammer-app")) == null) {
                    flavor = "";
                }
                BundleLoader loader = BundleLoader.INSTANCE;
                boolean isDev = this.isDevSupportEnabled() && getMBundleDevSupport();
                it = loader.buildCatalystBundle(isDev, flavor);
            }
            setMReactInstanceManager(it);
        }
        return it;
    }

    // Loads the business bundle into the shared instance, waiting for the React context if none is active yet.
    @Override
    public void onActivityCreated(Activity activity) {
        // A null path becomes "", for which File.exists is false, so the method returns early.
        String filePath = bundleFilePath;
        if (filePath == null) {
            filePath = "";
        }
        if (!new File(filePath).exists()) {
            return;
        }
        // The tag is set to bundleType and then immediately read back as the lookup key.
        getMView().setMytag(bundleType);

        ReactInstanceManager reactManager = findReactInstanceManager(getMView().getMytag());
        if (reactManager == null) {
            return;
        }
        // The instance is resumed against this activity before any loading, on both paths below.
        reactManager.onHostResume(activity, null);
        reactManager.onNewIntent(new Intent());
        // The first flag is true here, whereas ReactView and ReactViewCache pass false in this
        // position.
        Bundle bundle = BundleLoader.INSTANCE.loadBundleData(bundlePath, bundleArgs, true, false);
        ReactContext reactContext = reactManager.getCurrentReactContext();
        // Example: an instance whose current context has an active Catalyst instance takes the
        // first branch and loads immediately; one with no current context takes the listener path.
        if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
            LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
            logBuilder.tag("ReactView");
            logBuilder.message("create ReactView split and cache fakeApp ,type:" + bundleType);
            logBuilder.log();
            loadInto(bundle, reactContext.getCatalystInstance(), reactManager);
        } else {
            LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
            logBuilder.tag("ReactView");
            logBuilder.message("create ReactView split and new fakeApp ,type:" + bundleType);
            logBuilder.log();
            // Captures bundle and reactManager and runs loadInto once the context is initialized;
            // it stays registered until attachActivity removes it.
            loadListener = new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public final void onReactContextInitialized(ReactContext context) {
                    ReactViewSplit.this.loadInto(bundle, context.getCatalystInstance(), reactManager);
                }
            };
            reactManager.addReactInstanceEventListener(loadListener);
            // The listener is added before context creation starts, so the initialization event
            // cannot fire unobserved.
            reactManager.createReactContextInBackground();
        }
    }

    @Override
    public boolean isInstanceReady(ReactInstanceManager reactInstanceManager) {
        if (Intrinsics.areEqual(this.getReactBundleType(), RnRouteConfig.INSTANCE.rnGoodsDetail())) {
            // Unlike ReactViewCache, this caches the passed-in manager under the bundleType field
            // with a use count of 1.
            return InstanceCacheManager.INSTANCE.cacheInstance(reactInstanceManager, bundleType, 1);
        }
        return false;
    }

    @Override
    public String getBundlePath() {
        return bundlePath;
    }

    @Override
    public void attachActivity(Activity activity) {
        // The manager is looked up only when a listener was registered. If it is then not found,
        // the method returns without clearing the view's event listener or calling super.
        ReactInstanceManager.ReactInstanceEventListener listener = loadListener;
        if (listener != null) {
            ReactInstanceManager it = findReactInstanceManager(getMView().getMytag());
            if (it == null) {
                return;
            }
            it.removeReactInstanceEventListener(listener);
        }
        // The view's event listener is cleared before the base class attaches the activity.
        getMView().setEventListener(null);
        super.attachActivity(activity);
    }

    @Override
    public String getReactBundleType() {
        return this.bundleType;
    }

    public final void loadInto(Bundle bundle, CatalystInstance catalystInstance, ReactInstanceManager instanceManager) {
        // The business bundle file is loaded into the Catalyst instance first; only after that is
        // the application named bundleType started on that instance.
        BundleLoader.INSTANCE.loadBusinessBundle(catalystInstance, bundleFilePath, bundleType);
        getMView().startReactApplication(instanceManager, bundleType, bundle);
    }

    public final void loadBundle(@NotNull String bundlePath, @NotNull String bundleType, @NotNull String bundleFilePath, @Nullable Bundle bundleArgs) {
        this.bundleType = bundleType;
        this.bundlePath = bundlePath;
        this.bundleFilePath = bundleFilePath;
        this.bundleArgs = bundleArgs;

        setupReactView();
        // As in ReactViewCache, the context is set as initialized right after setup.
        setRnContextInit(true);
    }

}
