/*
 * The success callback of the save stream, run on the main thread. It picks a success or failure
 * toast from the status string that WatermarkEmitter put first in the pair.
 */
package app.share.save;

import app.widgets.toast.ToastUtils;

import com.lorvodex.sharesdk.R;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveResultHandler extends Lambda implements Function1 {
    public static final SaveResultHandler INSTANCE = new SaveResultHandler();

    public SaveResultHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Pair) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Pair<String, ? extends File> result) {
        // Only the exact string "success" counts as success; "fail" and any other value show the
        // failure toast.
        if (Intrinsics.areEqual((Object) (String) result.getFirst(), (Object) "success")) {
            ToastUtils.show(R.string.sharesdk_save_img_success);
        } else {
            ToastUtils.show(R.string.sharesdk_save_img_failed);
        }
    }
}
