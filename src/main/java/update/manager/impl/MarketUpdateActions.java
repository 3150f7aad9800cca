package update.manager.impl;

import android.content.Context;

import com.lorvodex.update.R$string;

import app.update.dispatch.AppLogger;
import update.manager.UpdateActions;
import app.widgets.toast.ToastUtils;

import p.z.c.n;

public final class MarketUpdateActions implements UpdateActions {
    @Override
    public void checkManually() {
        ToastUtils.showToast(R$string.update_from_market);
    }

    @Override
    public void downloadApk(final Context context) {
        n.b(context, "context");
    }

    @Override
    public void init(final Context context, boolean flag) {
        n.b(context, "context");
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
