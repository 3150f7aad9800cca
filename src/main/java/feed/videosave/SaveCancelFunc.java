package feed.videosave;

import com.lorvodex.redview.widgets.SaveProgressView;

import app.audio.download.DownloadManager2;
import app.utils.view.ViewUtils2;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Cancel action of the progress view. It stops both the status query and any running file
 * download, then hides the view.
 */
public final class SaveCancelFunc extends Lambda<Unit> implements Function0<Unit> {
    public final SaveProgressView $progressView;
    public final VideoSaveManager this$0;

    public SaveCancelFunc(SaveProgressView saveProgressView, VideoSaveManager videoSaveManager) {
        super(0);
        this.$progressView = saveProgressView;
        this.this$0 = videoSaveManager;
    }

    @Override
    public Unit invoke() {
        cancelSave();
        return Unit.INSTANCE;
    }

    /**
     * Same steps as VideoSaveManager.cancelDownload plus hiding the view.
     */
    public final void cancelSave() {
        Disposable disposable2 = this.this$0.disposable;
        if (!(disposable2 == null || disposable2.isDisposed())) {
            disposable2.dispose();
        }
        this.this$0.disposable = null;
        DownloadManager2.getInstance().cancelDownload(this.this$0.downloadUrl);
        ViewUtils2.hide(this.$progressView);
    }
}
