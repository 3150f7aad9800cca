/*
 * Error handler for the status query subscribed in VideoSaveManager.startDownload: any Throwable
 * only hides the progress view, with no toast and no retry, and the Throwable itself is only
 * checked for null.
 */
package feed.videosave;

import com.lorvodex.redview.widgets.SaveProgressView;

import app.utils.view.ViewUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final SaveProgressView $progressView;

    public DownloadErrorHandler(SaveProgressView saveProgressView) {
        super(1);
        this.$progressView = saveProgressView;
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        ViewUtils2.hide(this.$progressView);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        onError(throwable);
        return Unit.INSTANCE;
    }
}
