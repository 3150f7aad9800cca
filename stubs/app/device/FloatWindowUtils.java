/*
 * Stand-in for the device vendors' overlay permission helpers (see RomChecker): the stock Android check and the
 * app's settings screen, which every vendor ROM's helper falls back to here.
 */
package app.device;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

/** Whether the app may lay windows over other apps, and the screen where the user allows it. */
public final class FloatWindowUtils {
    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW, hidden from the SDK. */
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private FloatWindowUtils() {
    }

    /** From API 23 the stock check; before it the app-ops entry for system alert windows. */
    public static boolean hasFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Object mode = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class)
                    .invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return Integer.valueOf(AppOpsManager.MODE_ALLOWED).equals(mode);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** Opens the app's settings screen, where the overlay permission is granted. */
    public static void openFloatWindowSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
