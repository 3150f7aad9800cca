package app.share.save;

import app.widgets.toast.ToastUtils;

import com.lorvodex.sharesdk.R;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

/**
 * Any error reaching this handler shows the same failure toast as a "fail" result. The throwable
 * is not logged.
 */
public final class SaveErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final SaveErrorHandler INSTANCE = new SaveErrorHandler();

    public SaveErrorHandler() {
        super(1);
    }

    public final void onError(Throwable throwable) {
        Intrinsics.b(throwable, "it");
        ToastUtils.show(R.string.sharesdk_save_img_failed);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        onError(throwable);
        return Unit.INSTANCE;
    }
}
