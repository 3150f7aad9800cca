/*
 * Default in-app update path: checks are handed to app.update.UpdateManager, and downloadApk
 * fetches the APK for the response held in the latest state event. Download progress and outcome
 * are pushed into the shared stateSubject as state 3 with progress while downloading, state 4 with
 * the file on success, and state 2 with the response again on cancel, error or a missing file.
 * init and release do nothing beyond a null check.
 */
package update.manager.impl;

import android.content.Context;

import com.lorvodex.update.AppUpdateResp;

import java.io.File;

import app.audio.download.DownloadListener;
import app.audio.download.FileDownloadManager;
import app.update.ApkPaths;
import app.update.DownloadProgress;
import app.update.UpdateEvent;
import app.update.dispatch.AppLogger;
import app.update.dispatch.UpdateTracker;
import update.manager.UpdateActions;
import update.manager.UpdateManager;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultUpdateActions implements UpdateActions {

    /**
     * Turns download-manager callbacks into state events and tracks each outcome against the
     * response's version code.
     */
    public static final class DownloadCallback implements DownloadListener {
        public final File file;
        public final AppUpdateResp resp;

        public DownloadCallback(String dir, File file, AppUpdateResp appUpdateResp, String path) {
            this.file = file;
            this.resp = appUpdateResp;
        }

        @Override
        public void onCancel() {
            UpdateTracker.INSTANCE.trackDownloadResult(this.resp.getVersionCode(), "cancel");
            // Re-publishing the response matters because downloadApk reads it from the latest
            // event; progress and finished events carry no response, so without this a retry would
            // find nothing to download.
            UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(2, this.resp, null, null, 12, null));
        }

        @Override
        public void onError(String message) {
            UpdateTracker.INSTANCE.trackDownloadResult(this.resp.getVersionCode(), "error");
            UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(2, this.resp, null, null, 12, null));
        }

        @Override
        public void onFinished(String name) {
            // A finished callback with no file on disk is reported as the failure state, and no
            // download result is tracked for it.
            if (this.file.exists()) {
                UpdateTracker.INSTANCE.trackDownloadResult(this.resp.getVersionCode(), "finished");
                UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(4, null, null, this.file, 6, null));
                return;
            }
            UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(2, this.resp, null, null, 12, null));
        }

        @Override
        public void onProgress(int progress) {
            // Progress is treated as a percentage, e.g. 45 becomes DownloadProgress(45, 100).
            UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(3, null, new DownloadProgress(progress, 100L), null, 10, null));
        }

        @Override
        public void onStart() {
            DownloadListener.super.onStart();
        }

        public void onProgress(long current, long total) {
            DownloadListener.super.onProgress(current, total);
        }
    }

    @Override
    public void checkManually() {
        // Delegates to the app-level manager with the manual flag set; checkAutomatically passes
        // false.
        new app.update.UpdateManager().checkUpdate(true);
    }

    @Override
    public void downloadApk(final Context context) {
        AppUpdateResp resp;
        Intrinsics.checkParameterIsNotNull(context, "context");
        UpdateEvent value = (UpdateEvent) UpdateManager.INSTANCE.getStateSubject().getValue();
        // Does nothing when there is no current event or it holds no response, e.g. while an
        // earlier download is still reporting progress.
        if (value != null && (resp = value.getResp()) != null) {
            // Emitting progress 0 of 1 first shows a started state and also replaces the event
            // that held the response, so a repeated call falls through the check above until a
            // failure event restores it.
            UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(3, null, new DownloadProgress(0L, 1L), null, 10, null));
            ApkPaths apkPaths = ApkPaths.INSTANCE;
            String internalDir = apkPaths.getInternalDir(context);
            ApkPaths paths = ApkPaths.INSTANCE;
            String apkUrl = resp.getApkUrl();
            StringBuilder builder = new StringBuilder();
            builder.append(internalDir);
            builder.append(File.separator);
            // The file name comes from the URL's hashCode, or 0 when the URL is null, so the same
            // URL always maps to the same path inside the internal directory.
            builder.append(paths.getApkFileName(String.valueOf(apkUrl != null ? apkUrl.hashCode() : 0)));
            String apkPath = builder.toString();
            final File file = new File(apkPath);
            // Deleting any existing file first means the exists check in
            // DownloadCallback.onFinished only sees the newly downloaded file.
            if (file.exists()) {
                file.delete();
            }
            String apkUrlToDownload = resp.getApkUrl();
            if (apkUrlToDownload != null) {
                FileDownloadManager.getInstance().download(ApkPaths.toAbsoluteUrl(apkUrlToDownload), "", internalDir, new DownloadCallback(internalDir, file, resp, apkPath), apkPath);
            }
        }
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
        new app.update.UpdateManager().checkUpdate(false);
    }

    @Override
    public void checkInhouseUpdate() {
        // In-house checks are skipped only for the "Dev" flavor; every other flavor logs and
        // starts one.
        if (!Intrinsics.areEqual(UpdateManager.INSTANCE.getFlavor(), "Dev")) {
            AppLogger.logAppMessage("TAG", "start checkout inhouse");
            new app.update.UpdateManager().checkInhouseUpdate();
        }
    }
}
