package app.audio.download;

/**
 * Events for a single download, with progress as a whole percent.
 */
public interface DownloadListener {
    void onStart();

    void onProgress(int percent);

    void onFinished(String path);

    void onCancel();

    void onError(String error);
}
