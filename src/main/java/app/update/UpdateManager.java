/*
 * Drives the app's update flow: it checks for an update, publishes steps as UpdateEvent objects on
 * the state subject of update.manager.UpdateManager, and then opens the market, installs an apk
 * already on disk, or starts a download. checkUpdate emits one event before the check and another
 * once a response arrives, then opens the auto_update route when an update is needed. handleUpdate
 * runs when the user confirms the in-house dialog built by showInhouseDialog, and
 * checkInhouseUpdate triggers that dialog at most once per instance. Both subscriptions are
 * unbound, so they run to completion regardless of any screen's lifecycle, and their errors are
 * swallowed.
 */
package app.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.update.AppUpdateResp;
import com.lorvodex.update.R;
import com.lorvodex.update.components.downloader.DownloadApkService;
import com.lorvodex.update.inhouse.InhouseInfo;
import com.lorvodex.utils.XYUtilsCenter;

import java.io.File;

import update.check.UpdateChecker;
import app.update.dispatch.MarketUtils;
import app.update.dispatch.UpdateTracker;
import app.core.base.utils.AppUtils;
import app.utils.common.DeviceUtils;
import app.widgets.toast.ToastUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.uber.autodispose.SingleSubscribeProxy;

import io.reactivex.Observable;

public final class UpdateManager {
    /**
     * Source of both the normal and the in-house check streams; the same checker serves every
     * call.
     */
    public final UpdateChecker repository;
    /**
     * Set as soon as the in-house check is subscribed, not when it answers, so this instance never
     * retries a failed or empty check.
     */
    public boolean inhouseChecked;

    public UpdateManager() {
        this.repository = new UpdateChecker();
    }

    public final Context currentContext() {
        // Prefers the top activity so dialogs can attach to it, and falls back to the application
        // context, which showInhouseDialog then rejects.
        Context context = XYUtilsCenter.getTopActivityOrApp();
        Intrinsics.checkExpressionValueIsNotNull(context, "XYUtilsCenter.getTopActivityOrApp()");
        return context;
    }

    public final void handleUpdate(AppUpdateResp updateResp) {
        Context context = this.currentContext();
        // Play-channel builds hand off to the store instead of side-loading an apk.
        if (MarketUtils.isGooglePlayChannel(context)) {
            MarketUtils.openMarket(context);
            return;
        }

        String apkUrl = updateResp.getApkUrl();
        int hashCode;
        if (apkUrl != null) {
            // The URL's hash names the cached file, so the same URL always maps to the same file;
            // a missing URL maps to 0, giving xhs_0.apk.
            hashCode = apkUrl.hashCode();
        } else {
            hashCode = 0;
        }

        // Install an already downloaded apk if its md5 matches, otherwise download it
        File apkFile = new File(ApkPaths.getApkPath(context, String.valueOf(hashCode)));
        if (apkFile.exists() && updateResp.getMd5() != null) {
            String md5 = updateResp.getMd5();
            if (md5 == null) {
                md5 = "";
            }

            // On a match the cached file is installed directly and the download is skipped; a
            // mismatch falls through to downloading again.
            if (DeviceUtils.isMd5Match(apkFile, md5)) {
                UpdateTracker.INSTANCE.setApkReady(true);
                DeviceUtils.installApk(context, apkFile);
                return;
            }
        }

        // Reached when the file is absent, the response has no MD5, or the hash differs; the
        // service receives the URL and the expected MD5.
        DownloadApkService.startDownload(context, updateResp.getApkUrl(), updateResp.getMd5());
    }

    public final void showInhouseDialog(InhouseInfo inhouse) {
        Context context = this.currentContext();
        if (context != null) {
            // A dialog needs an Activity window, so an application context leaves the dialog
            // unshown.
            if (!(context instanceof Activity)) {
                return;
            }

            String downloadUrl = inhouse.getDownload_url();
            if (downloadUrl == null) {
                downloadUrl = "";
            }

            String md5 = inhouse.getMd5();
            if (md5 == null) {
                md5 = "";
            }

            int latestBuildNumber = inhouse.getLatest_build_number();
            String updateLog = inhouse.getUpdate_log();
            if (updateLog == null) {
                updateLog = "";
            }

            // Null URL, MD5 and log are replaced by empty strings above, so the response built
            // here hands non-null values to handleUpdate.
            final AppUpdateResp updateResp = new AppUpdateResp(0L, downloadUrl, latestBuildNumber, updateLog, inhouse.getForce(), md5, 1);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.update_inhouse_update_title);
            builder.setMessage(inhouse.getUpdate_log());
            builder.setPositiveButton(R.string.update_ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    UpdateManager.this.handleUpdate(updateResp);
                }
            });
            // The dialog cannot be closed by back press or an outside tap; when force is set there
            // is no cancel button either, so OK is the only way out.
            builder.setCancelable(false);
            if (!inhouse.getForce()) {
                builder.setNegativeButton(R.string.update_common_btn_canal, null);
            }

            Activity activity = (Activity) context;
            // Skips showing on an activity that is finishing or has no window, because the dialog
            // cannot be attached there.
            if (activity.getWindow() != null && !activity.isFinishing()) {
                builder.show();
            }
        }
    }

    public final void checkUpdate(final boolean alertToast) {
        // A type 1 event with mask 14, so resp, progress and file are all null, announces the
        // check before any result exists.
        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(1, null, null, null, 14, null));
        Observable observable = UpdateChecker.checkUpdate$default(this.repository, this.currentContext(), alertToast, false, 4, null);
        ScopeProvider provider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(provider, "ScopeProvider.UNBOUND");
        // The UNBOUND scope ties disposal to no lifecycle, so the subscription lives until the
        // stream ends.
        Object proxy = observable.as(AutoDispose.autoDisposable(provider));
        Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((com.uber.autodispose.ObservableSubscribeProxy) proxy).subscribe(new Consumer<UpdateNotification>() {
            @Override
            public final void accept(UpdateNotification notification) {
                AppUpdateResp resp = notification.getUpdateResp();
                // A notification without a response produces no event, toast or navigation,
                // whatever its result.
                if (resp != null) {
                    // Mask 12 keeps the response and nulls progress and file.
                    update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(2, resp, null, null, 12, null));
                    // The up-to-date toast shows only for user-initiated checks, where alertToast
                    // is true.
                    if (notification.getResult() == UpdateCheckResult.NO_NEED && alertToast) {
                        ToastUtils.show(R.string.update_is_newest_version);
                        return;
                    }

                    if (notification.getResult() == UpdateCheckResult.NEED_UPDATE) {
                        // When isChecking() reports true and the check was not user-initiated, the
                        // needed update is dropped here.
                        if (!update.manager.UpdateManager.INSTANCE.isChecking() || alertToast) {
                            String apkUrl = resp.getApkUrl();
                            int hashCode;
                            if (apkUrl != null) {
                                hashCode = apkUrl.hashCode();
                            } else {
                                hashCode = 0;
                            }

                            // Uses getApkFilePath, so on API 24+ this looks in the internal files
                            // dir.
                            File apkFile = new File(ApkPaths.INSTANCE.getApkFilePath(UpdateManager.this.currentContext(), String.valueOf(hashCode)));
                            if (apkFile.exists()) {
                                String md5 = resp.getMd5();
                                if (md5 != null && !StringsKt.isBlank(md5)) {
                                    String expectedMd5 = resp.getMd5();
                                    if (expectedMd5 == null) {
                                        expectedMd5 = "";
                                    }

                                    // A matching cached apk is announced as a type 4 event, with
                                    // mask 6 nulling resp and progress; the route below opens
                                    // whether or not the file matched.
                                    if (ApkPaths.INSTANCE.verifyMd5(apkFile, expectedMd5)) {
                                        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(4, null, null, apkFile, 6, null));
                                    }
                                }
                            }

                            Routers.build("xhsdiscover://auto_update").withString("source", "autoUpdate").open(UpdateManager.this.currentContext());
                            return;
                        }
                    } else if (alertToast) {
                        ToastUtils.show(R.string.update_check_update_error_tip);
                    }
                }
            }
        }, ThrowableIgnorer.INSTANCE);
    }

    public final void checkInhouseUpdate() {
        if (!this.inhouseChecked) {
            io.reactivex.Single single = this.repository.checkInhouseUpdate2();
            ScopeProvider provider = ScopeProvider.UNBOUND;
            Intrinsics.checkExpressionValueIsNotNull(provider, "ScopeProvider.UNBOUND");
            Object proxy = single.as(AutoDispose.autoDisposable(provider));
            Intrinsics.checkExpressionValueIsNotNull(proxy, "this.`as`(AutoDispose.autoDisposable(provider))");
            ((SingleSubscribeProxy) proxy).subscribe(new Consumer<InhouseInfo>() {
                @Override
                public final void accept(InhouseInfo it) {
                    // The dialog requires a download URL, a build number strictly above the
                    // installed version code, and a foreground app; with version code 100
                    // installed, a latest build of 101 shows it and 100 does not.
                    if (it.getDownload_url() != null && it.getLatest_build_number() > AppUtils.getVersionCode(UpdateManager.this.currentContext()) && XYUtilsCenter.isForeground()) {
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        UpdateManager.this.showInhouseDialog(it);
                    }
                }
            }, InhouseErrorIgnorer.INSTANCE);
            this.inhouseChecked = true;
        }
    }
}
