/*
 * Handles each VideoDownloadInfo from the status query that VideoSaveManager.startDownload
 * subscribes to, choosing between polling again, failing, and moving on to the file download. It
 * keeps the activity, note, source note id, progress view and query function so that
 * ProgressTickRunnable and PermissionResultCallback can restart or continue the same save. Those
 * two classes read these fields directly.
 */
package feed.videosave;

import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.widgets.SaveProgressView;

import app.common.utils.AppSettings;
import app.utils.view.ViewUtils2;
import com.app.matrix.data.download.VideoDownloadInfo;
import app.widgets.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class DownloadStatusHandler extends Lambda<Unit> implements Function1<VideoDownloadInfo, Unit> {
    public final XhsActivity $activity;
    public final Function1 $downloadObservable;
    public final NoteFeed $note;
    public final String $sourceNoteId;
    public final SaveProgressView $progressView;
    public final VideoSaveManager this$0;

    public DownloadStatusHandler(VideoSaveManager videoSaveManager, SaveProgressView saveProgressView, XhsActivity xhsActivity, NoteFeed noteFeed, String sourceNoteId, Function1 downloadObservable) {
        super(1);
        this.this$0 = videoSaveManager;
        this.$progressView = saveProgressView;
        this.$activity = xhsActivity;
        this.$note = noteFeed;
        this.$sourceNoteId = sourceNoteId;
        this.$downloadObservable = downloadObservable;
    }

    public final void handleStatus(VideoDownloadInfo videoDownloadInfo) {
        Intrinsics.checkParameterIsNotNull(videoDownloadInfo, "it");
        int status = videoDownloadInfo.getStatus();
        boolean granted = true;
        // Status 0 or 1 goes to the polling branch and 2 goes to the storage check and download;
        // any other value fails with a toast and hides the view.
        if (status != 0 && status != 1) {
            if (status != 2) {
                ToastUtils.show(R.string.matrix_video_feed_download_save_fail);
                ViewUtils2.hide(this.$progressView);
                return;
            }
            // 0 is PackageManager.PERMISSION_GRANTED, so any other result means write access to
            // external storage is missing.
            if (ContextCompat.checkSelfPermission(this.$activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                granted = false;
            }
            if (!granted) {
                XhsActivity xhsActivity = this.$activity;
                // Asks for the permission and returns at once; PermissionResultCallback continues
                // with this same info when the answer comes.
                AppSettings.requestPermissions(xhsActivity, CollectionsKt.arrayListOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}), 8, new PermissionResultCallback(this, videoDownloadInfo));
                return;
            }
            this.this$0.downloadVideoFile(this.$activity, this.$progressView, this.$note, videoDownloadInfo, this.$sourceNoteId);
        } else if (this.$progressView.getProgress() >= 90) {
            ToastUtils.show(R.string.matrix_video_feed_download_save_fail);
            ViewUtils2.hide(this.$progressView);
        } else {
            // 视频未就绪，稍后重新查询
            ((RelativeLayout) this.$progressView).postDelayed(new ProgressTickRunnable(this), 1000L);
        }
    }

    @Override
    public Unit invoke(VideoDownloadInfo videoDownloadInfo) {
        handleStatus(videoDownloadInfo);
        return Unit.INSTANCE;
    }
}
