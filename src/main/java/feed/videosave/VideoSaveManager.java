/*
 * Saves a note's video to the device's camera folder in stages shown on a SaveProgressView.
 * beginSave checks the network and prepares the view; one second later it sets progress to 20 and
 * calls startDownload. startDownload subscribes to the caller's status query, and
 * DownloadStatusHandler then polls again through ProgressTickRunnable, asks for storage permission
 * or calls downloadVideoFile. That method writes the file with FileDownloadManager, spreads the
 * remaining progress over the download, then scans the file and tracks the save. The shared state
 * is the pending first query, the current subscription and the file URL, which cancelDownload,
 * reset and SaveHideFunc clear.
 */
package feed.videosave;

import android.media.MediaScannerConnection;
import android.widget.RelativeLayout;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.widgets.SaveProgressView;

import app.common.utils.Constants;
import app.storage.FileUtils;
import app.audio.download.FileDownloadManager;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import app.audio.download.DownloadListener;
import com.app.matrix.data.download.VideoDownloadInfo;
import app.feed.track.VideoFeedTrackUtils;
import app.net.conn.NetworkConnManager;
import app.widgets.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** 保存视频到相册 */
public final class VideoSaveManager {
    /** The one save the video feed page runs; a slide to another note resets it. */
    public static final VideoSaveManager INSTANCE = new VideoSaveManager();

    /**
     * URL of the file download in progress, set only by downloadVideoFile. It is null until the
     * status query reports a ready video, so cancelling before that passes null to
     * FileDownloadManager.
     */
    public String downloadUrl;

    /**
     * Subscription of the latest status query; each startDownload call overwrites it, and
     * SaveHideFunc, cancelDownload and reset dispose it and set it to null.
     */
    public Disposable disposable;

    /** View and task of the first status query while it still waits to run. */
    private RelativeLayout pendingView;
    private Runnable pendingStart;

    /**
     * Removes the posted first query only when both fields are set, then clears both, so a second
     * call, or a call after the task has run, only clears the fields.
     */
    private void removePendingStart() {
        if (this.pendingView != null && this.pendingStart != null) {
            this.pendingView.removeCallbacks(this.pendingStart);
        }
        this.pendingView = null;
        this.pendingStart = null;
    }

    public final void cancelDownload() {
        removePendingStart();
        Disposable disposable2 = this.disposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            disposable2.dispose();
        }
        this.disposable = null;
        FileDownloadManager.getInstance().cancelDownload(this.downloadUrl);
    }

    public final void startDownload(final XhsActivity xhsActivity, final NoteFeed note, SaveProgressView progressView, final String sourceNoteId, Function1<? super String, ? extends Observable<VideoDownloadInfo>> downloadObservable) {
        // Queries status by note id; a null Observable means no query runs and disposable becomes
        // null.
        Observable<VideoDownloadInfo> downloadUrl = downloadObservable.invoke(note.getId());
        // The handler also keeps downloadObservable so that a poll tick can call this method again
        // with it.
        this.disposable = downloadUrl != null ? ViewClicks.autoDispose(downloadUrl, xhsActivity, new DownloadStatusHandler(this, progressView, xhsActivity, note, sourceNoteId, downloadObservable), new DownloadErrorHandler(progressView)) : null;
    }

    public final void beginSave(final XhsActivity xhsActivity, final SaveProgressView progressView, final NoteFeed note, final String sourceNoteId, final Function1<? super String, ? extends Observable<VideoDownloadInfo>> downloadObservable) {
        Intrinsics.checkParameterIsNotNull(xhsActivity, "xhsActivity");
        Intrinsics.checkParameterIsNotNull(progressView, "progressView");
        Intrinsics.checkParameterIsNotNull(note, "note");
        Intrinsics.checkParameterIsNotNull(sourceNoteId, "sourceNoteId");
        Intrinsics.checkParameterIsNotNull(downloadObservable, "downloadObservable");
        // Without network capability only a toast is shown, and the view and stored state stay
        // untouched.
        if (!NetworkConnManager.instance.hasInternetCapability()) {
            ToastUtils.show(R.string.matrix_net_connection_ex);
            return;
        }
        progressView.reset();
        ViewUtils2.show(progressView);
        progressView.reset();
        String savingTitle = ((RelativeLayout) progressView).getContext().getString(R.string.red_view_saving_album);
        Intrinsics.checkExpressionValueIsNotNull(savingTitle, "context.getString(R.string.red_view_saving_album)");
        progressView.setProgressingTitle(savingTitle);
        String successTitle = ((RelativeLayout) progressView).getContext().getString(R.string.red_view_saving_success);
        Intrinsics.checkExpressionValueIsNotNull(successTitle, "context.getString(R.stri\u2026.red_view_saving_success)");
        progressView.setSuccessMainTitle(successTitle);
        String successSubTitle = ((RelativeLayout) progressView).getContext().getString(R.string.red_view_saving_success_sub_title);
        Intrinsics.checkExpressionValueIsNotNull(successSubTitle, "context.getString(R.stri\u2026saving_success_sub_title)");
        progressView.setSuccessSubTitle(successSubTitle);
        // The view's cancel and hide actions reach back into this manager; see SaveCancelFunc and
        // SaveHideFunc.
        progressView.setCancelFunc(new SaveCancelFunc(progressView, this));
        progressView.setHideFunc(new SaveHideFunc(progressView, this));
        ViewUtils2.show(progressView);
        Runnable start = new Runnable() {
            @Override
            public final void run() {
                // Clearing the pending fields first means a later cancel or reset no longer tries
                // to remove this task after it has run.
                VideoSaveManager.this.pendingView = null;
                VideoSaveManager.this.pendingStart = null;
                progressView.updateProgress(20);
                VideoSaveManager.this.startDownload(xhsActivity, note, progressView, sourceNoteId, downloadObservable);
            }
        };
        // Recorded so cancelDownload and reset can remove the start before its one-second delay
        // ends.
        this.pendingView = (RelativeLayout) progressView;
        this.pendingStart = start;
        ((RelativeLayout) progressView).postDelayed(start, 1000L);
    }

    public final void downloadVideoFile(final XhsActivity xhsActivity, final SaveProgressView progressView, final NoteFeed note, final VideoDownloadInfo videoDownloadInfo, final String sourceNoteId) {
        // The file name uses the current time in milliseconds, so two saves into the same folder
        // get different files unless they start in the same millisecond.
        String path = FileUtils.getDirectory(xhsActivity, Constants.EXTERNAL_DCIM_CAMERA) + "/" + "xhs_" + System.currentTimeMillis() + ".mp4";
        // Stored before the download starts so cancelDownload and reset can cancel it by URL.
        this.downloadUrl = videoDownloadInfo.getDownloadUrl();
        // Progress at the moment the file download starts, captured once; onProgress spreads the
        // rest, up to 100, over the download.
        final int progress = progressView.getProgress();
        FileDownloadManager downloadManager = FileDownloadManager.getInstance();
        final String savePath = path;
        downloadManager.download(videoDownloadInfo.getDownloadUrl(), null, savePath, new DownloadListener() {
            @Override
            public void onCancel() {
                DownloadListener.super.onCancel();
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(R.string.matrix_video_feed_download_save_fail);
                ViewUtils2.hide(progressView);
            }

            @Override
            public void onFinished(String result) {
                progressView.updateProgress(100);
                progressView.showSuccess();
                // Scanning adds the saved file to the media store so it can appear in the album.
                VideoSaveManager.this.scanMedia(xhsActivity, savePath);
                VideoFeedTrackUtils.companion.track(note.getId(), note.getUser().getId(), sourceNoteId);
            }

            public void onProgress(long current, long total) {
                DownloadListener.super.onProgress(current, total);
            }

            @Override
            public void onProgress(int percent) {
                // Example: with 40 captured at start, 50 percent gives 40 + (int)(0.5 * 60) = 70
                // and 100 percent gives 100; the cast truncates, so 33 percent gives 40 + 19 = 59.
                SaveProgressView saveProgressView = progressView;
                // 剩余进度按下载百分比推进
                saveProgressView.updateProgress(progress + ((int) ((percent / 100.0) * ((double) (100 - progress)))));
            }

            @Override
            public void onStart() {
                DownloadListener.super.onStart();
            }
        }, savePath);
    }

    public final void scanMedia(XhsActivity xhsActivity, String path) {
        // Null MIME types let the scanner infer the type from the file, and the null callback
        // means completion is not observed.
        MediaScannerConnection.scanFile(xhsActivity, new String[]{path}, null, null);
    }

    /**
     * Stops the status query and the file download of a save in progress, if any; used when the page slides on.
     */
    public final void reset() {
        removePendingStart();
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.disposable = null;
        // Unlike cancelDownload, this cancels the URL only when it is set and clears it afterward,
        // so a later reset does not cancel it again.
        if (this.downloadUrl != null) {
            FileDownloadManager.getInstance().cancelDownload(this.downloadUrl);
            this.downloadUrl = null;
        }
    }
}
