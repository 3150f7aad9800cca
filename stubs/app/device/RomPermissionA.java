/*
 * Stand-in for vendor ROM A's overlay permission helper (see RomChecker): which vendor the letter stands for is not
 * known, so it checks and opens what FloatWindowUtils does.
 */
package app.device;

import android.content.Context;

/** The overlay permission on vendor ROM A. */
public final class RomPermissionA {
    private RomPermissionA() {
    }

    public static boolean hasPermission(Context context) {
        return FloatWindowUtils.hasFloatWindowPermission(context);
    }

    public static void openSettings(Context context) {
        FloatWindowUtils.openFloatWindowSettings(context);
    }
}
