/*
 * Kotlin error callback for the save flow that hides the progress view, whatever the Throwable is.
 * Unlike the failure paths in DownloadStatusHandler and SaveResultCallback, it shows no toast.
 */
package app.feed.operate;

import com.lorvodex.redview.widgets.SaveProgressView;

import app.utils.view.ViewUtils2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final SaveProgressView progressView;

    public SaveErrorHandler(SaveProgressView saveProgressView) {
        super(1);
        this.progressView = saveProgressView;
    }

    public final void handleError(Throwable th) {
        // The throwable is checked for null only; its type and message are not used.
        Intrinsics.checkParameterIsNotNull(th, "it");
        ViewUtils2.hide(this.progressView);
    }

    @Override
    public final Unit invoke(Throwable th) {
        handleError(th);
        return Unit.INSTANCE;
    }
}
