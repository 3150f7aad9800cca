/*
 * Kotlin callback that reacts to each VideoDownloadInfo update while a video is saved to the
 * album. Status 0 or 1 schedules a SaveProgressTicker one second later, unless the progress view
 * has already reached 90. Status 2 saves the file once write-storage permission is held or has
 * been requested, and any other status shows the failure toast and hides the view. The ticker and
 * SaveResultCallback keep a reference to this handler and read its fragment, progress view and
 * save path.
 */
package app.feed.operate;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.widgets.SaveProgressView;

import app.utils.view.ViewUtils2;
import com.app.matrix.data.download.VideoDownloadInfo;
import app.common.utils.AppSettings;
import app.widgets.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadStatusHandler extends Lambda<Unit> implements Function1<VideoDownloadInfo, Unit> {
    /**
     * These fields are read from outside by SaveProgressTicker and SaveResultCallback, through
     * their handler reference.
     */
    public final VideoFeedFragment fragment;
    public final SaveProgressView progressView;
    public final String savePath;

    public DownloadStatusHandler(VideoFeedFragment fragment, SaveProgressView progressView, String savePath) {
        super(1);
        this.fragment = fragment;
        this.progressView = progressView;
        this.savePath = savePath;
    }

    public final void handleStatus(VideoDownloadInfo videoDownloadInfo) {
        Intrinsics.checkParameterIsNotNull(videoDownloadInfo, "it");
        switch (videoDownloadInfo.getStatus()) {
            case 0:
            case 1:
                // Each ticker run adds 2, so starting from 0 the view reaches 90 after 45 runs,
                // and the save is then reported as failed.
                if (this.progressView.getProgress() >= 90) {
                    ToastUtils.show(R.string.matrix_video_feed_download_save_fail);
                    ViewUtils2.hide(this.progressView);
                    return;
                }
                this.progressView.postDelayed(new SaveProgressTicker(this), 1000);
                return;
            case 2:
                boolean hasPermission = ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    // Without the permission, the save is left to SaveResultCallback, which keeps
                    // this same download info for when the result arrives.
                    AppSettings.requestPermissions(this.fragment.getActivity(), kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}), 8, new SaveResultCallback(this, videoDownloadInfo));
                    return;
                } else {
                    this.fragment.saveVideoToAlbum(videoDownloadInfo);
                    return;
                }
            default:
                ToastUtils.show(R.string.matrix_video_feed_download_save_fail);
                ViewUtils2.hide(this.progressView);
                return;
        }
    }

    @Override
    public final Unit invoke(VideoDownloadInfo videoDownloadInfo) {
        handleStatus(videoDownloadInfo);
        return Unit.INSTANCE;
    }
}
