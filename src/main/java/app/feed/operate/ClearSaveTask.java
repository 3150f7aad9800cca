package app.feed.operate;

import com.lorvodex.redview.widgets.SaveProgressView;

import app.utils.view.ViewUtils2;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * This clears the save subscription, and the first query still waiting to run, and hides the
 * progress view. Unlike ClearSaveTaskAndProgress, it leaves the download task running.
 */
public final class ClearSaveTask extends Lambda<Unit> implements Function0<Unit> {
    public final /* synthetic */ VideoFeedFragment fragment;
    public final /* synthetic */ SaveProgressView view;

    public ClearSaveTask(SaveProgressView saveProgressView, VideoFeedFragment videoFeedFragment) {
        super(0);
        this.view = saveProgressView;
        this.fragment = videoFeedFragment;
    }

    @Override
    public Unit invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        Disposable saveDisposable = this.fragment.saveVideoDisposable;
        // Disposal is skipped when the subscription is null or already disposed, so calling this
        // twice is harmless.
        if (!(saveDisposable == null || saveDisposable.isDisposed())) {
            saveDisposable.dispose();
        }
        this.fragment.saveVideoDisposable = null;
        this.view.removeCallbacks(this.fragment.saveVideoTask);
        ViewUtils2.gone(this.view);
    }
}
