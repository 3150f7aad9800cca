/*
 * Cancel action that VideoSaveManager.beginSave installs on the progress view through
 * setCancelFunc; invoking it stops the save through the manager and hides the view.
 */
package feed.videosave;

import com.lorvodex.redview.widgets.SaveProgressView;

import app.utils.view.ViewUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
     * VideoSaveManager.cancelDownload, then hides the view.
     */
    public final void cancelSave() {
        // cancelDownload also removes the first query if it has not run yet and cancels the file
        // download by the stored URL.
        this.this$0.cancelDownload();
        ViewUtils2.hide(this.$progressView);
    }
}
