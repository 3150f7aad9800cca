/*
 * Hide action that beginSave installs through setHideFunc. It disposes the manager's current
 * status-query subscription if it is still live, then clears the field so later checks see no
 * subscription, and hides the progress view. Unlike cancelSave, it touches only that subscription
 * and the view.
 */
package feed.videosave;

import com.lorvodex.redview.widgets.SaveProgressView;

import app.utils.view.ViewUtils2;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveHideFunc extends Lambda<Unit> implements Function0<Unit> {
    public final SaveProgressView $progressView;
    public final VideoSaveManager this$0;

    public SaveHideFunc(SaveProgressView saveProgressView, VideoSaveManager videoSaveManager) {
        super(0);
        this.$progressView = saveProgressView;
        this.this$0 = videoSaveManager;
    }

    @Override
    public Unit invoke() {
        hideSave();
        return Unit.INSTANCE;
    }

    public final void hideSave() {
        Disposable disposable2 = this.this$0.disposable;
        if (!(disposable2 == null || disposable2.isDisposed())) {
            disposable2.dispose();
        }
        this.this$0.disposable = null;
        ViewUtils2.hide(this.$progressView);
    }
}
