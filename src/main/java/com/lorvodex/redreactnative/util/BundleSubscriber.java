/*
 * Runs the bundle check for one page-open request when subscribed. If the requested bundle is
 * ready, it builds the view through ThreadUtils.post and passes it to the callback. If not, it
 * hands everything to ReactContainerHelper.registerAndLoad, which parks the callback until a
 * bundle broadcast resumes it. It never emits or completes, so the stream built in openPage ends
 * only through an error or disposal.
 */
package com.lorvodex.redreactnative.util;

import android.app.Activity;
import android.os.Bundle;

import app.zalsavan.ReactBundleManager;
import base.utils.ThreadUtils;
import com.lorvodex.reactnative.view.abs.ReactViewAbs;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class BundleSubscriber<T> implements ObservableOnSubscribe<Object> {
    public final Activity activity;
    public final Bundle bundle;
    public final String bundleType;
    public final Function2 callback;
    public final String path;

    public BundleSubscriber(String bundleType, String path, Bundle bundle, Activity activity, Function2 callback) {
        this.bundleType = bundleType;
        this.path = path;
        this.bundle = bundle;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The bundle cache is cleared when the "hammer-app" bundle is not ready, before the
        // requested type is checked. This runs even when that is the requested type.
        if (!ReactBundleManager.INSTANCE.isBundleReady("hammer-app")) {
            ReactBundleManager.INSTANCE.clearBundleCache();
        }
        // Ready path: builds the view and calls back with true on the main thread, as the parked
        // path does. Nothing is emitted.
        if (ReactBundleManager.INSTANCE.isBundleReady(this.bundleType)) {
            ThreadUtils.post(() -> {
                ReactViewAbs reactView = ReactContainerHelper.INSTANCE.buildReactView(this.bundleType, this.path, this.bundle, this.activity);
                this.callback.invoke(reactView, true);
            });
            return;
        }
        // Not ready: the request is stored under its bundle type, and ViewCreatedRunnable invokes
        // the callback later, if ever.
        ReactContainerHelper.INSTANCE.registerAndLoad(this.bundleType, this.callback, this.path, this.bundle, this.activity);
    }
}
