/*
 * Started service that downloads an APK through the system DownloadManager, then verifies its MD5
 * and hands it to the installer. startDownload packs the URL and hash into intent extras, and
 * onStartCommand copies them into fields. It derives the destination path, enqueues the download
 * on a background task and registers a completion receiver. The receiver matches the completed id
 * against downloadId and re-checks the file on another background task, deleting it on a hash
 * mismatch or installing it otherwise. Each outcome after a matching completion stops the service,
 * and onDestroy unregisters the receiver.
 */
package com.lorvodex.update.components.downloader;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

import app.storage.FileUtils;
import app.update.ApkPaths;
import app.update.dispatch.AppLogger;
import app.utils.async.SchedulerProvider;
import app.core.common.concurrent.task.TaskPriority;
import base.async.executor.task.BaseTask;
import app.utils.common.DeviceUtils;

public class DownloadApkService extends Service {
    private static final String EXTRA_MD5 = "extra_md5";
    private static final String EXTRA_APK_URL = "extra_apk_url";
    /**
     * Set by the background enqueue task and read by the receiver; it stays 0 until enqueue
     * returns, so an early completion broadcast is ignored.
     */
    public long downloadId;
    /**
     * Kept in fields so a start with a null intent reuses the URL and MD5 from the previous start.
     */
    public String apkUrl = null;
    public String md5;
    public String destPath;

    public DownloadApkService() {
    }

    public static void startDownload(Context context, String apkUrl, String md5) {
        Intent intent = new Intent(context, DownloadApkService.class);
        intent.putExtra(EXTRA_APK_URL, apkUrl);
        intent.putExtra(EXTRA_MD5, md5);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        apkUrl = intent != null ? intent.getStringExtra(EXTRA_APK_URL) : apkUrl;
        md5 = intent != null ? intent.getStringExtra(EXTRA_MD5) : md5;

        // With no URL ever supplied there is nothing to fetch, so no task is submitted and no
        // receiver is registered.
        if (apkUrl == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // The file name comes from String.hashCode of the URL, so the same URL always maps to the
        // same path; for example, a hash of -123 gives the key "-123", which the receiver rebuilds
        // the same way.
        destPath = ApkPaths.getApkPath(this, apkUrl.hashCode() + "");

        if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(destPath)) {
            SchedulerProvider.submit(new BaseTask("update_apk", TaskPriority.NORMAL) {
                @Override
                public void execute() {
                    String absoluteUrl = ApkPaths.toAbsoluteUrl(apkUrl);
                    // If the system returns no DownloadManager, nothing is enqueued and downloadId
                    // keeps its old value.
                    DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(absoluteUrl));
                    request.setVisibleInDownloadsUi(true);
                    // 1 is the DownloadManager.Request value for a notification shown while
                    // downloading and after completion.
                    request.setNotificationVisibility(1);
                    request.setMimeType("application/vnd.android.package-archive");
                    request.setDestinationUri(Uri.fromFile(new File(destPath)));

                    if (dm != null) {
                        downloadId = dm.enqueue(request);
                    }
                }
            });

            // Registered right after submitting the task, so the receiver is in place before the
            // download can finish.
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // A broadcast without the extra yields -1, which the check below rejects.
            long completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Filters out completions of other apps' downloads, and any non-positive id, which
            // covers the case where downloadId is still 0.
            if (completeId != downloadId || completeId <= 0) {
                return;
            }

            // Rebuilds the same path as destPath from the URL hash instead of reading the field.
            final File file = new File(ApkPaths.getApkPath(context, String.valueOf(apkUrl.hashCode())));
            if (!file.exists()) {
                stopSelf();
                return;
            }

            // Hashing and installing run on a background task rather than inside onReceive.
            SchedulerProvider.submit(new BaseTask("update_apk", TaskPriority.NORMAL) {
                @Override
                public void execute() {
                    try {
                        // 校验md5
                        if (!TextUtils.isEmpty(md5) && !md5.toUpperCase(Locale.getDefault())
                                .equals(DeviceUtils.getFileMd5(file))) {
                            // An empty expected MD5 skips the check; the expected value is
                            // upper-cased before comparing, so getFileMd5 must return upper-case
                            // hex for a match. On a mismatch the file is deleted.
                            FileUtils.cleanUp(file);
                            stopSelf();
                            return;
                        }

                        DeviceUtils.installApk(context, file);
                        // Stopping the service leads to onDestroy, which unregisters the receiver.
                        stopSelf();
                    } catch (FileNotFoundException e) {
                        AppLogger.logAppError(e);
                        FileUtils.cleanUp(file);
                        stopSelf();
                    }
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Throws IllegalArgumentException when the receiver was never registered, for example
            // after the early return for a null URL.
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
            AppLogger.logAppError(e);
        }
    }
}
