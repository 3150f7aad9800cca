/*
 * Hosts a React Native view on a React instance taken from a CacheEntry instead of building one.
 * loadFromCache stores the entry, bundle path and launch arguments, runs setupReactView and sets
 * the React context as initialized. onActivityCreated then loads the bundle data and starts the
 * application named by the entry's type. getReactBundleType is also derived from the entry.
 * isInstanceReady hands the entry's manager back to InstanceCacheManager only for the goods-detail
 * route.
 */
package com.lorvodex.reactnative.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.lorvodex.reactnative.view.abs.ReactViewAbs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.rn.bundle.BundleLoader;
import rn.router.RnRouteConfig;
import app.log.LogBuilder;
import app.log.LogCategory;
import com.facebook.react.ReactInstanceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import rn.instance.cache.CacheEntry;
import rn.instance.cache.InstanceCacheManager;

public final class ReactViewCache extends ReactViewAbs {

    /**
     * Null until loadFromCache runs, and every reader checks for null; with no entry there is no
     * instance, the bundle type is "", and logging shows null.
     */
    @Nullable
    public CacheEntry cacheEntry;
    public String bundlePath = "";
    public Bundle launchArgs;

    public ReactViewCache(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Kotlin default-arguments constructor: mask bits 2 and 4 select the defaults for attrs and defStyleAttr.
    public ReactViewCache(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public ReactInstanceManager findReactInstanceManager(String bundleType) {
        ReactInstanceManager it = getMReactInstanceManager();

        if (it == null) {
            // Unlike ReactView, a missing entry yields null rather than a newly built instance, so
            // onActivityCreated returns without starting anything.
            it = this.cacheEntry != null ? this.cacheEntry.getManager() : null;
            setMReactInstanceManager(it);
        }
        return it;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.tag("ReactView");
        logBuilder.message("create ReactView by cache instance ,type:" + (this.cacheEntry != null ? this.cacheEntry.getType() : null));
        logBuilder.log();

        // The second flag is true here, while ReactView passes false for both.
        Bundle bundle = BundleLoader.INSTANCE.loadBundleData(bundlePath, launchArgs, false, true);
        ReactInstanceManager reactManager = findReactInstanceManager(getMView().getMytag());
        if (reactManager == null) {
            return;
        }
        getMView().startReactApplication(reactManager, this.cacheEntry != null ? this.cacheEntry.getType() : null, bundle);
    }

    @Override
    public boolean isInstanceReady(ReactInstanceManager reactInstanceManager) {
        CacheEntry entry = this.cacheEntry;
        if (this.cacheEntry == null) {
            return false;
        }
        // Only the goods-detail route is returned to the cache; any other type returns false
        // before InstanceCacheManager is called.
        if (!Intrinsics.areEqual(getReactBundleType(), RnRouteConfig.INSTANCE.rnGoodsDetail())) {
            return false;
        }
        // This re-caches the entry's own manager, type and use count, not the reactInstanceManager
        // argument. The result is whatever cacheInstance reports.
        boolean flag =  InstanceCacheManager.INSTANCE.cacheInstance(entry.getManager(),entry.getType(),entry.getUseCount());
        return flag;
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
        String type = null;
        if (this.cacheEntry != null) {
            type = cacheEntry.getType();
        }
        // Example: with no entry, or an entry whose type is null, this returns "".
        return type != null ? type : "";
    }

    public final void loadFromCache(@NotNull CacheEntry cacheEntry, @NotNull String bundlePath, @Nullable Bundle launchArgs) {
        this.bundlePath = bundlePath;
        this.cacheEntry = cacheEntry;
        this.launchArgs = launchArgs;

        setupReactView();
        // Set only after setupReactView has run; the cached instance is treated as already having
        // its React context.
        setRnContextInit(true);
    }
}
