/*
 * Download listener for one font that tracks its state in ReactFileManager's asset map and logs
 * start and finish. An entry goes in as "downloading" at start. On finish a new "downloaded" entry
 * is written with the local path as its url. On error or cancel the entry becomes "error". A
 * finished download is passed to FontLoader.loadFontByUrl, which loads it with its own
 * FontLoadCallback.
 */
package app.rn.bridge.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.log.LogBuilder;
import app.log.LogCategory;
import app.audio.download.DownloadListener;

import app.preload.config.AssetEntry;
import app.zalsavan.ReactFileManager;

public final class FontDownloadCallback implements DownloadListener {
    /**
     * Invoked only from onError and onCancel, always with false; a successful finish does not call
     * it.
     */
    public final Function1<? super Boolean, Unit> callback;
    public final String name;
    public final String type;
    public final String url;

    @Override
    public void onProgress(long j2, long j3) {
        DownloadListener.super.onProgress(j2, j3);
    }

    @Override
    public void onProgress(int progress) {
        DownloadListener.super.onProgress(progress);
    }

    public FontDownloadCallback(String url, String name, String type, Function1<? super Boolean, Unit> callback) {
        this.url = url;
        this.name = name;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        DownloadListener.super.onStart();
        ReactFileManager.INSTANCE.putAssetEntry(new AssetEntry(this.url, this.name, this.type, "downloading"));
        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.tag("XhsReactUtils");
        logBuilder.message("download " + this.url + " start");
        logBuilder.send();
    }

    @Override
    public void onFinished(String str) {
        LogBuilder logBuilder = new LogBuilder(LogCategory.RN_LOG);
        logBuilder.tag("XhsReactUtils");
        logBuilder.message("download " + this.url + " finish, path is: " + str);
        logBuilder.send();
        // A null path writes no new entry and invokes no callback, so the "downloading" entry
        // written at start stays in place.
        if (str != null) {
            ReactFileManager.INSTANCE.putAssetEntry(new AssetEntry(str, this.name, this.type, "downloaded"));
            FontLoader.INSTANCE.loadFontByUrl(str, this.name, this.type);
        }
    }

    @Override
    public void onError(String str) {
        DownloadListener.super.onError(str);
        ReactFileManager.INSTANCE.putAssetEntry(new AssetEntry(this.url, this.name, this.type, "error"));
        this.callback.invoke(false);
    }

    @Override
    public void onCancel() {
        DownloadListener.super.onCancel();
        ReactFileManager.INSTANCE.putAssetEntry(new AssetEntry(this.url, this.name, this.type, "error"));
        this.callback.invoke(false);
    }
}
