package update.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lorvodex.net.api.XhsApi;
import com.lorvodex.update.AppUpdateResp;
import com.lorvodex.update.components.checker.UpdateService;
import com.lorvodex.update.inhouse.InhouseInfo;

import app.modules.net.service.Skynet;
import app.update.UpdateCheckResult;
import app.update.UpdateNotification;
import app.update.dispatch.UpdateTracker;
import update.prefs.UpdatePrefs;
import app.core.base.utils.AppUtils;

import o.a.f0.c.AndroidSchedulers;
import o.a.i0.j;
import o.a.r_2;
import o.a.v;
import o.a.z_2;

import p.i;
import p.o_2;
import p.t.g0;
import p.z.c.n;

import java.util.HashMap;

public final class UpdateChecker {

    public final String getCpuAbi(Context context) {
        return "X32";
    }

    public static r_2 checkUpdate$default(UpdateChecker updateChecker, Context context, boolean manualCheck, boolean releaseOnly, int mask, Object marker) {
        if ((mask & 4) != 0) {
            releaseOnly = false;
        }
        return updateChecker.checkUpdate(context, manualCheck, releaseOnly);
    }

    public final r_2<UpdateNotification> checkUpdate(final Context context, final boolean manualCheck, boolean releaseOnly) {
        n.b(context, "context");
        HashMap hashMapOf = g0.a(new i[]{
            o_2.a("build", String.valueOf(AppUtils.getVersionCode(context))),
            o_2.a("android_version", String.valueOf(Build.VERSION.SDK_INT)),
            o_2.a("manual_check", String.valueOf(manualCheck)),
            o_2.a("release_only", String.valueOf(releaseOnly)),
            o_2.a("cpuabi", getCpuAbi(context))});
        r_2<UpdateNotification> onErrorResumeNext = XhsApi.INSTANCE.getEdithService(UpdateService.class).checkUpdateNew(hashMapOf).e(new j<AppUpdateResp, UpdateNotification>() {

            @Override
            public final UpdateNotification apply(AppUpdateResp appUpdateResp) {
                n.b(appUpdateResp, "it");
                UpdateCheckResult updateCheckResult = UpdateCheckResult.NO_NEED;
                if (!TextUtils.isEmpty(appUpdateResp.getApkUrl()) && appUpdateResp.getVersionCode() > AppUtils.getVersionCode(context)) {
                    updateCheckResult = UpdateCheckResult.NEED_UPDATE;
                }
                if (updateCheckResult == UpdateCheckResult.NEED_UPDATE && UpdateChecker.this.shouldShowTip(appUpdateResp)) {
                    updateCheckResult = UpdateCheckResult.NEED_UPDATE;
                } else {
                    updateCheckResult = UpdateCheckResult.NO_NEED;
                }
                UpdateTracker.INSTANCE.track(manualCheck, appUpdateResp.getShowTipType(), updateCheckResult);
                return new UpdateNotification(appUpdateResp, updateCheckResult);
            }
        }).f(new ErrorFallback(manualCheck));
        n.a(onErrorResumeNext, "XhsApi.getEdithApi(Updat…RROR))\n                })");
        return onErrorResumeNext;
    }

    public final z_2<InhouseInfo> checkInhouseUpdate2() {
        z_2<InhouseInfo> inhouseUpdate = Skynet.getService(UpdateService.class).checkInhouseUpdate().a(AndroidSchedulers.mainThread());
        n.a(inhouseUpdate, "Skynet.getService(Update…dSchedulers.mainThread())");
        return inhouseUpdate;
    }

    // Tip type 0: once per version; 1: every time; 2: at most once every 7 days, skipped on the very first check.
    public final boolean shouldShowTip(AppUpdateResp appUpdateResp) {
        String valueOf = String.valueOf(appUpdateResp.getVersionCode());
        int showTipType = appUpdateResp.getShowTipType();
        if (showTipType == 0) {
            if (UpdatePrefs.hasNewVersionTip(valueOf)) {
                UpdatePrefs.saveNewVersionTip(valueOf, false);
                UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
                return true;
            }
            return false;
        } else if (showTipType != 1) {
            if (showTipType != 2) {
                return false;
            }
            if (UpdatePrefs.isFirstTime()) {
                UpdatePrefs.clearFirstTime();
                UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
                return false;
            }
            Long lastPopTime = UpdatePrefs.getLastCheckTime();
            long currentTimeMillis = System.currentTimeMillis();
            n.a(lastPopTime, "lastPopTime");
            if (((currentTimeMillis - lastPopTime.longValue()) / 86400000) - 7 >= 0) {
                UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
                return true;
            }
            return false;
        } else {
            UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
            return true;
        }
    }

    public static final class ErrorFallback implements j<Throwable, v<? extends UpdateNotification>> {
        public final boolean manualCheck;

        public ErrorFallback(boolean manualCheck) {
            this.manualCheck = manualCheck;
        }

        @Override
        public v<? extends UpdateNotification> apply(Throwable throwable) {
            return fallbackOnError(throwable);
        }

        public final r_2<UpdateNotification> fallbackOnError(Throwable throwable) {
            n.b(throwable, "it");
            UpdateTracker.INSTANCE.track(this.manualCheck, 10, UpdateCheckResult.NET_ERROR);
            return r_2.c(new UpdateNotification(null, UpdateCheckResult.NET_ERROR));
        }
    }
}
