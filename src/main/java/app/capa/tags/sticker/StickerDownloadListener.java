/*
 * Passes download events from two listener interfaces to one optional delegate. Its own
 * DownloadListener callbacks go straight through when the delegate is non-null.
 * res.cache.DownloadListener callbacks for failure, success and progress are turned into onError,
 * onFinished and onProgress.
 */
package app.capa.tags.sticker;

import app.audio.download.DownloadListener;

public final class StickerDownloadListener implements DownloadListener, res.cache.DownloadListener {
    /**
     * May be null; every forwarding method then does nothing.
     */
    public final DownloadListener delegate;

    public StickerDownloadListener(DownloadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStart() {
        DownloadListener listener = this.delegate;
        if (listener != null) {
            listener.onStart();
        }

    }

    @Override
    public void onProgress(int progress) {
        DownloadListener listener = this.delegate;
        if (listener != null) {
            listener.onProgress(progress);
        }

    }

    @Override
    public void onError(String message) {
        DownloadListener listener = this.delegate;
        if (listener != null) {
            listener.onError(message);
        }

    }

    @Override
    public void onFinished(String file) {
        DownloadListener listener = this.delegate;
        if (listener != null) {
            listener.onFinished(file);
        }

    }

    @Override
    public void onCancel() {
        DownloadListener listener = this.delegate;
        if (listener != null) {
            listener.onCancel();
        }

    }

    /**
     * This long progress/max overload runs the interface's default implementation on this object
     * and does not forward to the delegate.
     */
    public void onProgress(long progress, long max) {
        DownloadListener.super.onProgress(progress, max);
    }

    /** ResourceDownloader's events, told to the delegate as the download's own. */
    @Override
    public void onDownLoadFail() {
        onError("download failed");
    }

    @Override
    public void onDownloadSuccess(String path, long costTime) {
        // The cost time is dropped; only the path reaches onFinished.
        onFinished(path);
    }

    @Override
    public void onDownLoadProgress(int progress) {
        onProgress(progress);
    }
}
