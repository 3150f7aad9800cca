/*
 * One-shot Runnable that adds 2 to the handler's save progress and then has the fragment rescan
 * the handler's save path. DownloadStatusHandler posts a new one for each update with status 0 or
 * 1.
 */
package app.feed.operate;

public final class SaveProgressTicker implements Runnable {
    public final DownloadStatusHandler handler;

    public SaveProgressTicker(DownloadStatusHandler downloadStatusHandler) {
        this.handler = downloadStatusHandler;
    }

    @Override
    public final void run() {
        this.handler.progressView.updateProgress(this.handler.progressView.getProgress() + 2);
        this.handler.fragment.scanSavedFile(this.handler.savePath);
    }
}
