package app.audio.download;

/**
 * Events for a single download, with progress as a whole percent (and in bytes where the downloader tells them).
 * Only the finish must be handled; the other events do nothing unless a listener takes them.
 */
public interface DownloadListener {
    default void onStart() {
    }

    default void onProgress(int percent) {
    }

    /** Bytes done of the total. */
    default void onProgress(long completedSize, long totalSize) {
    }

    void onFinished(String path);

    default void onCancel() {
    }

    default void onError(String error) {
    }
}
