/*
 * Asks the remote update service whether a newer build exists and turns the answer into one
 * UpdateNotification. checkUpdate sends the installed version code, SDK level, both flags and a
 * CPU ABI string. It marks the result NEED_UPDATE only when the server offers a non-empty APK URL
 * with a higher version and shouldShowTip agrees. shouldShowTip reads and writes UpdatePrefs, so
 * whether a tip appears depends on earlier calls and not only on the response. Any request or
 * mapping error becomes a NET_ERROR notification with no response, and the in-house check delivers
 * its result on the main thread.
 */
package update.check;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lorvodex.net.api.XhsApi;
import com.lorvodex.update.AppUpdateResp;
import com.lorvodex.update.components.checker.UpdateService;
import com.lorvodex.update.inhouse.InhouseInfo;

import app.network.retrofit.RetrofitManager;
import app.update.UpdateCheckResult;
import app.update.UpdateNotification;
import app.update.dispatch.UpdateTracker;
import update.prefs.UpdatePrefs;
import app.core.base.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class UpdateChecker {

    /**
     * Returns the same fixed string for every context; the argument is never read.
     */
    public final String getCpuAbi(Context context) {
        return "X32";
    }

    /**
     * Default-argument bridge: when bit 4 of mask is set, releaseOnly is forced to false whatever
     * was passed, e.g. mask 4 with true still sends "false"; manualCheck is always taken as given
     * and marker is ignored.
     */
    public static Observable checkUpdate$default(UpdateChecker updateChecker, Context context, boolean manualCheck, boolean releaseOnly, int mask, Object marker) {
        if ((mask & 4) != 0) {
            releaseOnly = false;
        }
        return updateChecker.checkUpdate(context, manualCheck, releaseOnly);
    }

    public final Observable<UpdateNotification> checkUpdate(final Context context, final boolean manualCheck, boolean releaseOnly) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Every value is sent as a string, e.g. a manual check on SDK 30 sends manual_check="true"
        // and android_version="30".
        HashMap hashMapOf = MapsKt.hashMapOf(new Pair[]{
            TuplesKt.to("build", String.valueOf(AppUtils.getVersionCode(context))),
            TuplesKt.to("android_version", String.valueOf(Build.VERSION.SDK_INT)),
            TuplesKt.to("manual_check", String.valueOf(manualCheck)),
            TuplesKt.to("release_only", String.valueOf(releaseOnly)),
            TuplesKt.to("cpuabi", getCpuAbi(context))});
        Observable<UpdateNotification> onErrorResumeNext = XhsApi.INSTANCE.getEdithService(UpdateService.class).checkUpdateNew(hashMapOf).map(new Function<AppUpdateResp, UpdateNotification>() {

            @Override
            public final UpdateNotification apply(AppUpdateResp appUpdateResp) {
                Intrinsics.checkParameterIsNotNull(appUpdateResp, "it");
                UpdateCheckResult updateCheckResult = UpdateCheckResult.NO_NEED;
                // The version must be strictly greater: installed 100 and server 100 gives
                // NO_NEED, as does a higher version with an empty or null URL.
                if (!TextUtils.isEmpty(appUpdateResp.getApkUrl()) && appUpdateResp.getVersionCode() > AppUtils.getVersionCode(context)) {
                    updateCheckResult = UpdateCheckResult.NEED_UPDATE;
                }
                // Because of short-circuit evaluation shouldShowTip runs only for NEED_UPDATE, so
                // UpdatePrefs is left untouched when no update exists; a false tip result
                // downgrades the answer to NO_NEED.
                if (updateCheckResult == UpdateCheckResult.NEED_UPDATE && UpdateChecker.this.shouldShowTip(appUpdateResp)) {
                    updateCheckResult = UpdateCheckResult.NEED_UPDATE;
                } else {
                    updateCheckResult = UpdateCheckResult.NO_NEED;
                }
                // The tracked result is the final one after the tip policy, not the raw version
                // comparison.
                UpdateTracker.INSTANCE.track(manualCheck, appUpdateResp.getShowTipType(), updateCheckResult);
                return new UpdateNotification(appUpdateResp, updateCheckResult);
            }
        }).onErrorResumeNext(new ErrorFallback(manualCheck));
        Intrinsics.checkExpressionValueIsNotNull(onErrorResumeNext, "XhsApi.getEdithApi(Updat…RROR))\n                })");
        return onErrorResumeNext;
    }

    public final Single<InhouseInfo> checkInhouseUpdate2() {
        // observeOn only moves delivery of the result to the main thread; no subscribeOn is
        // applied here.
        Single<InhouseInfo> inhouseUpdate = RetrofitManager.getService(UpdateService.class).checkInhouseUpdate().observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(inhouseUpdate, "RetrofitManager.getService(Update…dSchedulers.mainThread())");
        return inhouseUpdate;
    }

    // Tip type 0: once per version; 1: every time; 2: at most once every 7 days, skipped on the very first check.
    public final boolean shouldShowTip(AppUpdateResp appUpdateResp) {
        String valueOf = String.valueOf(appUpdateResp.getVersionCode());
        int showTipType = appUpdateResp.getShowTipType();
        // The per-version flag defaults to true, so the first NEED_UPDATE for version 120 shows
        // the tip and clears the flag; later checks for 120 return false until a higher version
        // brings a new key.
        if (showTipType == 0) {
            if (UpdatePrefs.hasNewVersionTip(valueOf)) {
                UpdatePrefs.saveNewVersionTip(valueOf, false);
                UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
                return true;
            }
            return false;
        } else if (showTipType != 1) {
            // Any tip type other than 0, 1 or 2 returns false and writes nothing.
            if (showTipType != 2) {
                return false;
            }
            // The first type-2 check never shows a tip but stores the time, so the seven-day wait
            // starts from this check.
            if (UpdatePrefs.isFirstTime()) {
                UpdatePrefs.clearFirstTime();
                UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
                return false;
            }
            Long lastPopTime = UpdatePrefs.getLastCheckTime();
            long currentTimeMillis = System.currentTimeMillis();
            Intrinsics.checkExpressionValueIsNotNull(lastPopTime, "lastPopTime");
            // Whole days come from integer division of the millisecond gap by 86400000: a gap of
            // 6.9 days gives 6 and returns false, 7.0 days gives 7 and returns true; a negative
            // gap after a clock change also returns false.
            if (((currentTimeMillis - lastPopTime.longValue()) / 86400000) - 7 >= 0) {
                UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
                return true;
            }
            return false;
        } else {
            // Type 1 shows on every check and only records when it did.
            UpdatePrefs.saveLastCheckTime(System.currentTimeMillis());
            return true;
        }
    }

    /**
     * Error handler for checkUpdate: it tracks the failure with the manual flag captured at
     * construction and emits one NET_ERROR notification with a null response, so subscribers get a
     * normal value and completion instead of onError.
     */
    public static final class ErrorFallback implements Function<Throwable, ObservableSource<? extends UpdateNotification>> {
        public final boolean manualCheck;

        public ErrorFallback(boolean manualCheck) {
            this.manualCheck = manualCheck;
        }

        @Override
        public ObservableSource<? extends UpdateNotification> apply(Throwable throwable) {
            return fallbackOnError(throwable);
        }

        public final Observable<UpdateNotification> fallbackOnError(Throwable throwable) {
            Intrinsics.checkParameterIsNotNull(throwable, "it");
            UpdateTracker.INSTANCE.track(this.manualCheck, 10, UpdateCheckResult.NET_ERROR);
            return Observable.just(new UpdateNotification(null, UpdateCheckResult.NET_ERROR));
        }
    }
}
