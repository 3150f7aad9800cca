/*
 * Handles the result of the storage permission request made by ImageSaver.saveImage. It shows the
 * save-failed toast only when permission was refused and the system still reports that a rationale
 * should be shown. A grant does nothing here, so no save starts from this callback.
 */
package app.share.save;

import androidx.core.app.ActivityCompat;

import app.widgets.toast.ToastUtils;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.sharesdk.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PermissionRationaleCallback extends Lambda implements Function1 {
    public final XhsActivity activity;

    public PermissionRationaleCallback(XhsActivity xhsActivity) {
        super(1);
        this.activity = xhsActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // This generic entry unboxes the Boolean argument; a non-Boolean argument throws
        // ClassCastException.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean granted) {
        if (!granted && ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ToastUtils.show(R.string.sharesdk_save_img_failed);
        }
    }
}
