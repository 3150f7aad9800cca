/*
 * A singleton error callback for the save subscription. Any throwable from the watermark pipeline
 * leads to the same save-failed toast, and the throwable itself is otherwise ignored. Exceptions
 * thrown inside WatermarkEmitter arrive here through Observable.create.
 */
package app.share.save;

import app.widgets.toast.ToastUtils;

import com.lorvodex.sharesdk.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final SaveErrorHandler INSTANCE = new SaveErrorHandler();

    public SaveErrorHandler() {
        super(1);
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "it");
        ToastUtils.show(R.string.sharesdk_save_img_failed);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        onError(throwable);
        return Unit.INSTANCE;
    }
}
