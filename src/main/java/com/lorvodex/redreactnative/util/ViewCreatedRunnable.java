/*
 * Delivers the outcome of a bundle broadcast to a parked page request. The status ordinal decides
 * whether a view is built and which flag the callback receives, and the parked entry for the
 * bundle type is removed afterwards in every case.
 */
package com.lorvodex.redreactnative.util;

import app.zalsavan.ReactBundleManager;
import app.zalsavan.RnTracker;
import com.lorvodex.reactnative.view.abs.ReactViewAbs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewCreatedRunnable implements Runnable {
    public final ReactContainerHelper.CreateReactViewBean bean;
    public final String bundleType;
    public final int status;

    public ViewCreatedRunnable(int status, String bundleType, ReactContainerHelper.CreateReactViewBean bean) {
        this.status = status;
        this.bundleType = bundleType;
        this.bean = bean;
    }

    @Override
    public final void run() {
        if (this.status == RnTracker.ResourceStatus.SUCCESS.ordinal()) {
            // SUCCESS re-checks readiness. If the bundle is still not ready, the callback gets a
            // null view with true.
            if (ReactBundleManager.INSTANCE.isBundleReady(this.bundleType)) {
                Function2<ReactViewAbs, Boolean, Unit> callback = this.bean.getCallback();
                ReactViewAbs reactView = ReactContainerHelper.INSTANCE.buildReactView(this.bean.getBundleType(), this.bean.getPath(), this.bean.getBundle(), this.bean.getActivity());
                Boolean bool = Boolean.TRUE;
                callback.invoke(reactView, bool);
            } else {
                this.bean.getCallback().invoke(null, Boolean.TRUE);
            }
        } else if (this.status == RnTracker.ResourceStatus.DOWNLOAD_ERROR.ordinal() || this.status == RnTracker.ResourceStatus.DIFF_ERROR.ordinal()) {
            this.bean.getCallback().invoke(null, Boolean.TRUE);
        } else if (this.status == RnTracker.ResourceStatus.BUNDLE_NOT_EXIST.ordinal()) {
            this.bean.getCallback().invoke(null, Boolean.FALSE);
        }
        // Removal is by type, so a newer request for the same type parked after this runnable was
        // posted is dropped too, without a callback.
        ReactContainerHelper.callbackMaps.remove(this.bundleType);
    }
}
