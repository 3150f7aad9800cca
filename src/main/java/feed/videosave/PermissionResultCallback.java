/*
 * Continues a save after the storage permission request started by DownloadStatusHandler. On a
 * grant it calls VideoSaveManager.downloadVideoFile with the handler's activity, view, note and
 * source note id, plus the status info captured here. On a denial it shows the save-failed toast
 * and hides the progress view. A null result does nothing and leaves the view as it was.
 */
package feed.videosave;

import com.lorvodex.matrix.R;

import app.core.common.permission.PermissionResult;
import app.utils.view.ViewUtils2;
import com.app.matrix.data.download.VideoDownloadInfo;
import app.widgets.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PermissionResultCallback extends Lambda<Unit> implements Function1<PermissionResult, Unit> {
    public final DownloadStatusHandler this$0;
    public final VideoDownloadInfo $it;

    public PermissionResultCallback(DownloadStatusHandler downloadStatusHandler, VideoDownloadInfo videoDownloadInfo) {
        super(1);
        this.this$0 = downloadStatusHandler;
        this.$it = videoDownloadInfo;
    }

    public final void onPermissionResult(PermissionResult permissionResult) {
        if (permissionResult != null) {
            if (permissionResult.isGranted()) {
                this.this$0.this$0.downloadVideoFile(this.this$0.$activity, this.this$0.$progressView, this.this$0.$note, this.$it, this.this$0.$sourceNoteId);
            } else {
                ToastUtils.show(R.string.matrix_video_feed_download_save_fail);
                ViewUtils2.hide(this.this$0.$progressView);
            }
        }
    }

    @Override
    public Unit invoke(PermissionResult permissionResult) {
        onPermissionResult(permissionResult);
        return Unit.INSTANCE;
    }
}
