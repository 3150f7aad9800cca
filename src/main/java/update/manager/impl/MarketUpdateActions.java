/*
 * Update behavior for the "GooglePlay" flavor, where in-app updating is not offered: a manual
 * check only shows a toast pointing to the store, an automatic check only logs, and download,
 * init, release and in-house checks do nothing apart from null-checking context.
 */
package update.manager.impl;

import android.content.Context;


import app.update.dispatch.AppLogger;
import update.manager.UpdateActions;
import app.widgets.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MarketUpdateActions implements UpdateActions {
    @Override
    public void checkManually() {
        ToastUtils.showToast(com.lorvodex.update.R.string.update_from_market);
    }

    @Override
    public void downloadApk(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void init(final Context context, boolean flag) {
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void release() {
    }

    @Override
    public void checkAutomatically() {
        AppLogger.logAppMessage("UpdateUtil", "Google Player 不能使用应用内更新功能");
    }

    @Override
    public void checkInhouseUpdate() {
    }
}
