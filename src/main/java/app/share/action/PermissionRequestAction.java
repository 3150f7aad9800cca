/*
 * A no-argument callback bound to an activity and a caller's callback. When run, it starts
 * AppSettings.requestPermission for the activity, passing 10, and then reports code 2 to the
 * permission tracker. The request gets two one-argument callbacks. One always runs the caller's
 * callback. The other, on true, marks screenshot requests as suppressed for the activity, which
 * makes WebPageShareHelper's permission check return before showing its tip dialog.
 */
package app.share.action;

import android.app.Activity;

import app.common.utils.AppSettings;
import share.util.ScreenshotRequestStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;
    /**
     * This callback is run by the first inner callback, whatever boolean the request passes back.
     */
    public final Function0 callback;

    public PermissionRequestAction(Activity activity, Function0 callback) {
        super(0);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        this.onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {
        // Ignores its boolean, so the caller's callback fires on both outcomes of the request.
        final class PermissionGrantedCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
            PermissionGrantedCallback() {
                super(1);
            }

            @Override
            public Unit invoke(Boolean result) {
                invoke(result.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean result) {
                PermissionRequestAction.this.callback.invoke();
            }
        }
        final class PermissionResultSettingsCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
            PermissionResultSettingsCallback() {
                super(1);
            }

            @Override
            public Unit invoke(Boolean result) {
                invoke(result.booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * Only true writes the suppression flag. False leaves the stored state unchanged.
             */
            public final void invoke(boolean result) {
                if (result) {
                    ScreenshotRequestStore.INSTANCE.suppressRequestScreenshot(PermissionRequestAction.this.activity);
                }
            }
        }
        AppSettings.requestPermission(activity, 10, new PermissionGrantedCallback(), new PermissionResultSettingsCallback());
        // Tracking runs right after the request is started, not when its result comes back.
        WebPageShareHelper.StoragePermissionHelper.invokeRequestStoragePermission(WebPageShareHelper.Companion, 2);
    }
}
