package app.capa.tags.sticker;

import app.audio.download.DownloadListener;

/**
 * Forwards each callback only when a delegate was given. With a null delegate, download events are
 * dropped silently.
 */
public final class StickerDownloadListener implements DownloadListener {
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
     * This overload is not sent to the delegate. It runs the interface default with this wrapper
     * as the receiver.
     */
    public void onProgress(long progress, long max) {
        DownloadListener.super.onProgress(progress, max);
    }
}
