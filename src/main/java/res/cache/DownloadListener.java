/*
 * Callbacks for a download's failure, its success with directory and elapsed time, and its
 * progress, plus static adapter helpers that take a listener.
 */
package res.cache;

public interface DownloadListener {
    void onDownLoadFail();

    void onDownloadSuccess(String dir, long costTime);

    void onDownLoadProgress(int progress);

    final class DownloadListenerAdapter {
        public static void attach(DownloadListener listener) {
        }

        public static void attachWithProgress(DownloadListener listener, int progress) {
        }
    }
}
