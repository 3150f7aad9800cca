/*
 * Runs one polling tick, posted by DownloadStatusHandler one second after a not-ready status: it
 * adds 2 to the progress view and reruns VideoSaveManager.startDownload with the same arguments,
 * which subscribes to a fresh status query.
 */
package feed.videosave;

import com.lorvodex.redview.widgets.SaveProgressView;

public final class ProgressTickRunnable implements Runnable {
    public final DownloadStatusHandler this$0;

    public ProgressTickRunnable(DownloadStatusHandler downloadStatusHandler) {
        this.this$0 = downloadStatusHandler;
    }

    @Override
    public final void run() {
        SaveProgressView progressView = this.this$0.$progressView;

        progressView.updateProgress(progressView.getProgress() + 2);
        this.this$0.this$0.startDownload(this.this$0.$activity, this.this$0.$note, this.this$0.$progressView, this.this$0.$sourceNoteId, this.this$0.$downloadObservable);
    }
}
