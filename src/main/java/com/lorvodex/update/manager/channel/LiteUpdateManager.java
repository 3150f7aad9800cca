/*
 * Drives the update flow by emitting typed UpdateEvent values on the shared state subject. init
 * checks for an update and reuses an already downloaded APK when its MD5 matches. Otherwise it
 * downloads at once on Wi-Fi or when showProgressDialog is set, or registers itself as a
 * connectivity receiver and waits for Wi-Fi. downloadApk takes the response from the subject's
 * current value, so it depends on init having emitted a type-2 event first. The class is its own
 * BroadcastReceiver, and receiverRegistered lets downloadApk unregister it exactly once.
 */
package com.lorvodex.update.manager.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;
import com.lorvodex.update.AppUpdateResp;

import java.io.File;

import com.uber.autodispose.ObservableSubscribeProxy;
import app.audio.download.FileDownloadManager;
import app.net.conn.NetworkConnManager;
import app.storage.KeyValueStore;
import app.update.ApkPaths;
import app.update.DownloadProgress;
import app.update.UpdateEvent;
import app.update.UpdateManager;
import app.update.UpdateNotification;
import update.check.UpdateChecker;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.text.StringsKt;

public final class LiteUpdateManager extends BroadcastReceiver implements update.manager.UpdateActions {

    public final String popupShowKey = "popup_show";
    public final UpdateChecker updateChecker = new UpdateChecker();
    /**
     * release writes a timestamp here under popupShowKey.
     */
    public final KeyValueStore autoUpdateStore = KeyValueStore.getStore("auto_update");
    /**
     * True while this object is registered for connectivity broadcasts; downloadApk clears it.
     */
    public boolean receiverRegistered;

    public LiteUpdateManager() {
    }

    @Override
    public void init(final Context context, final boolean showProgressDialog) {
        UpdateEvent value = update.manager.UpdateManager.INSTANCE.getStateSubject().getValue();
        // Runs only when the current state is type 0 or the caller forces it with
        // showProgressDialog; any other state, or no state at all, skips the check.
        if ((value != null && value.getType() == 0) || showProgressDialog) {
            update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(1, null, null, null, 14, null));

            Observable<UpdateNotification> updateStream = updateChecker.checkUpdate(context, true, true);
            // The UNBOUND scope ties the subscription to no lifecycle, so it runs until the stream
            // ends.
            ScopeProvider provider = ScopeProvider.UNBOUND;

            Object subscribeProxy = updateStream.as(AutoDispose.autoDisposable(provider));
            ((ObservableSubscribeProxy) subscribeProxy).subscribe(new Consumer<UpdateNotification>() {
                @Override
                public final void accept(UpdateNotification t) {
                    AppUpdateResp updateRsp = t.getUpdateResp();
                    if (updateRsp != null) {
                        // The response is published in the type-2 event so downloadApk can read it
                        // later from the subject's current value.
                        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(2, updateRsp, null, null, 12,
                                null));

                        // Keyed by the response's hashCode, the same key downloadApk uses for the
                        // file name.
                        File file = new File(ApkPaths.INSTANCE.getApkFilePath(context, String.valueOf(updateRsp.hashCode())));
                        if (file.exists()) {
                            String md5 = updateRsp.getMd5();
                            // A null or blank MD5 disables reuse, so the existing file is later
                            // deleted and downloaded again.
                            if (!(md5 == null || StringsKt.isBlank(md5)) && ApkPaths.INSTANCE.verifyMd5(file, updateRsp.getMd5() != null ? updateRsp.getMd5() : "")) {
                                // A verified file is published as type 4, and the return skips the
                                // download.
                                update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(4, null, null, file, 6, null));
                                return;
                            }
                        }

                        // version found
                        if (NetworkConnManager.instance.isWifi() || showProgressDialog) {
                            // The application context outlives an activity context passed to init.
                            Context applicationContext = context.getApplicationContext();
                            downloadApk(applicationContext);

                        } else {
                            // wait for a Wi-Fi connection before downloading
                            context.getApplicationContext().registerReceiver(LiteUpdateManager.this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                            receiverRegistered = true;
                        }

                    } else {
                        // No response means no update, so the state returns to type 0 and a later
                        // init can check again.
                        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(0, null, null, null, 14, null));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable e) throws Exception {
                    // A failed check also resets to type 0 before the error is discarded.
                    update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(0, null, null, null, 14, null));
                    ErrorConsumer.INSTANCE.accept(e);
                }
            });

        }
    }

    @Override
    public void downloadApk(Context context) {
        // Unregistering first stops further Wi-Fi broadcasts from starting more downloads.
        if (receiverRegistered) {
            context.getApplicationContext().unregisterReceiver(this);
            receiverRegistered = false;
        }

        UpdateEvent value = update.manager.UpdateManager.INSTANCE.getStateSubject().getValue();
        // Returns without downloading when there is no current state or it holds no response.
        if (value == null) {
            return;
        }

        AppUpdateResp resp = value.getResp();
        if (resp == null) {
            return;
        }

        File file;
        // Progress 0 of 1 is emitted before any bytes arrive, so listeners switch to the
        // downloading state at once.
        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(3, null, new DownloadProgress(0,1), null, 10, null));

        String dir = ApkPaths.INSTANCE.getInternalDir(context);
        String apkFilePath = ApkPaths.INSTANCE.getApkFileName(String.valueOf(resp.hashCode()));
        String filePath = dir + File.separator + apkFilePath;
        file = new File(filePath);
        // Removes any earlier file at this path so the new download starts from an empty file.
        if (file.exists()) {
            file.delete();
        }
        String apkUrl = resp.getApkUrl();
        if (apkUrl != null) {
            // The callback receives the target file and response so it can report the outcome and
            // version code.
            FileDownloadManager.getInstance().download(ApkPaths.toAbsoluteUrl(apkUrl), "", dir,
                    new DownloadCallback(dir, file, resp, filePath), filePath);
        }
    }

    @Override
    public void checkManually() {
        // Uses a fresh app.update.UpdateManager for each call; the manual path passes true and the
        // automatic path false.
        new UpdateManager().checkUpdate(true);
    }

    @Override
    public void checkAutomatically() {
        new UpdateManager().checkUpdate(false);
    }

    @Override
    public void checkInhouseUpdate() {
    }

    @Override
    public void release() {
        // Records the current time in milliseconds under "popup_show" in the "auto_update" store.
        autoUpdateStore.putLong(popupShowKey, System.currentTimeMillis());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any connectivity change arrives here; only Wi-Fi starts the download, and otherwise the
        // receiver stays registered and keeps waiting.
        if (NetworkConnManager.instance.isWifi()) {
            Context applicationContext = context.getApplicationContext();
            downloadApk(applicationContext);
        }
    }

}
