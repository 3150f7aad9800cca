/*
 * Download listener that turns file-download callbacks into UpdateEvent values pushed onto the
 * update manager's shared state subject. It also records finished, cancel and error results with
 * the tracker, keyed by the response's version code. A finished download with the file present
 * emits a type-4 event carrying the file. A missing file, a cancel or an error all emit a type-2
 * event carrying the response again, and progress emits type-3 events.
 */
package com.lorvodex.update.manager.channel;

import com.lorvodex.update.AppUpdateResp;

import java.io.File;

import app.audio.download.DownloadListener;
import app.update.DownloadProgress;
import app.update.UpdateEvent;
import app.update.dispatch.UpdateTracker;

public final class DownloadCallback implements DownloadListener {
    public final File file;
    public final AppUpdateResp resp;

    public DownloadCallback(String dir, File file, AppUpdateResp appUpdateResp, String filePath) {
        this.file = file;
        this.resp = appUpdateResp;
    }

    @Override
    public void onStart() {
        DownloadListener.super.onStart();
    }

    @Override
    public void onFinished(String path) {
        // Checks the file given to the constructor, not the path passed to this callback.
        if (this.file.exists()) {
            UpdateTracker.INSTANCE.trackDownloadResult(this.resp.getVersionCode(), "finished");
            update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(4, null, null, this.file, 6, null));
            return;
        }
        // Falls back to the same type-2 event that cancel and error emit, without a tracker call.
        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(2, this.resp, null, null, 12, null));
    }

    /**
     * Not marked as an override; it only delegates to the interface default, so byte counts
     * produce no event.
     */
    public void onProgress(long current, long total) {
        DownloadListener.super.onProgress(current, total);
    }

    @Override
    public void onProgress(int progress) {
        // Progress is treated as a value out of 100; for example, 40 becomes DownloadProgress(40,
        // 100).
        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(3, null, new DownloadProgress((long) progress, 100), null, 10, null));
    }

    @Override
    public void onCancel() {
        UpdateTracker.INSTANCE.trackDownloadResult(this.resp.getVersionCode(), "cancel");
        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(2, this.resp, null, null, 12, null));
    }

    @Override
    public void onError(String message) {
        UpdateTracker.INSTANCE.trackDownloadResult(this.resp.getVersionCode(), "error");
        update.manager.UpdateManager.INSTANCE.getStateSubject().onNext(new UpdateEvent(2, this.resp, null, null, 12, null));
    }
}
