/*
 * Rebinds the row a finished download belongs to: it calls notifyItemChanged on the callback's
 * adapter at the callback's stored position, which reruns onBindViewHolder for it.
 */
package com.lorvodex.tags.library.sticker.selectview.adapter;

public final class NotifyItemRunnable implements java.lang.Runnable {
    
    public final com.lorvodex.tags.library.sticker.selectview.adapter.DownloadCallback callback;
    
    @java.lang.Override()
    public final void run() {
        callback.adapter.notifyItemChanged(callback.position);
    }
    
    public NotifyItemRunnable(@org.jetbrains.annotations.NotNull()
    com.lorvodex.tags.library.sticker.selectview.adapter.DownloadCallback callback) {
        super();
        this.callback = callback;
    }
}
