/*
 * Receives download events for one sticker row of DynamicStickerAdapter. Only onFinished has its
 * own logic; every other event goes to the interface's default method. On finish it stores the
 * downloaded path on the bean at the captured position. After a 200 ms delay it posts a
 * NotifyItemRunnable so the adapter rebinds that row.
 */
package com.lorvodex.tags.library.sticker.selectview.adapter;

import app.audio.download.DownloadListener;
import app.utils.UiThreadUtils;

public final class DownloadCallback implements DownloadListener {
    
    public final com.lorvodex.tags.library.sticker.selectview.adapter.DynamicStickerAdapter adapter;
    /**
     * Captured when the download starts and never re-resolved, so it indexes dataList as the list
     * stands when the event arrives.
     */
    public final int position;
    
    @java.lang.Override()
    public void onStart() {
        DownloadListener.super.onStart();
    }
    
    @java.lang.Override()
    public void onProgress(int progress) {
        DownloadListener.super.onProgress(progress);
    }
    
    @java.lang.Override()
    public void onProgress(long numSet, long total) {
        DownloadListener.super.onProgress(numSet, total);
    }
    
    @java.lang.Override()
    public void onFinished(@org.jetbrains.annotations.Nullable()
    java.lang.String localPath) {
        // A null path leaves the bean unchanged. The rebind below still runs, so onBindViewHolder
        // asks the checker again.
        if (localPath != null) {
            adapter.dataList.get(position).setLocalPath(localPath);
        }
        UiThreadUtils.postDelayed(200L, new NotifyItemRunnable(this));
    }
    
    @java.lang.Override()
    public void onError(@org.jetbrains.annotations.NotNull()
    java.lang.String msg) {
        DownloadListener.super.onError(msg);
    }
    
    @java.lang.Override()
    public void onCancel() {
        DownloadListener.super.onCancel();
    }
    
    public DownloadCallback(@org.jetbrains.annotations.NotNull()
    com.lorvodex.tags.library.sticker.selectview.adapter.DynamicStickerAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
