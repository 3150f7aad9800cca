/*
 * No-argument callback that stops a video save on the given fragment: it disposes the fragment's
 * save subscription, cancels the download keyed by the fragment's downloadUrl, and hides the
 * progress view; invoke wraps invokeVoid and returns Unit.
 */
package app.feed.operate;

import com.lorvodex.redview.widgets.SaveProgressView;

import app.utils.view.ViewUtils2;
import app.audio.download.FileDownloadManager;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearSaveTaskAndProgress extends Lambda<Unit> implements Function0<Unit> {
    public final /* synthetic */ VideoFeedFragment fragment;
    public final /* synthetic */ SaveProgressView view;

    public ClearSaveTaskAndProgress(SaveProgressView saveProgressView, VideoFeedFragment videoFeedFragment) {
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
        // Only a live subscription is disposed; a null or disposed one is skipped, but the field
        // is nulled on both paths.
        if (!(saveDisposable == null || saveDisposable.isDisposed())) {
            saveDisposable.dispose();
        }
        this.fragment.saveVideoDisposable = null;
        FileDownloadManager.getInstance().cancelDownload(this.fragment.downloadUrl);
        ViewUtils2.gone(this.view);
    }
}
