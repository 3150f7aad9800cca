/*
 * Kotlin callback for the write-storage permission request that DownloadStatusHandler starts. It
 * keeps that handler and the download info. A granted result saves that same video to the album,
 * and a denied one shows the failure toast and hides the handler's progress view.
 */
package app.feed.operate;

import com.lorvodex.matrix.R;

import app.core.common.permission.PermissionResult;
import app.utils.view.ViewUtils2;
import com.app.matrix.data.download.VideoDownloadInfo;
import app.widgets.toast.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveResultCallback extends Lambda<Unit> implements Function1<PermissionResult, Unit> {
    public final DownloadStatusHandler handler;
    public final VideoDownloadInfo task;

    public SaveResultCallback(DownloadStatusHandler downloadStatusHandler, VideoDownloadInfo videoDownloadInfo) {
        super(1);
        this.handler = downloadStatusHandler;
        this.task = videoDownloadInfo;
    }

    public final void handleResult(PermissionResult permissionResult) {
        // A null result does nothing, and the progress view stays as it was.
        if (permissionResult != null) {
            if (permissionResult.isGranted()) {
                this.handler.fragment.saveVideoToAlbum(this.task);
            } else {
                ToastUtils.show(R.string.matrix_video_feed_download_save_fail);
                ViewUtils2.hide(this.handler.progressView);
            }
        }
    }

    @Override
    public final Unit invoke(PermissionResult permissionResult) {
        handleResult(permissionResult);
        return Unit.INSTANCE;
    }
}
