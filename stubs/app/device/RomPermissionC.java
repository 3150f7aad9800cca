/*
 * Stand-in for vendor ROM C's overlay permission helper (see RomChecker): which vendor the letter stands for is not
 * known, so it checks and opens what FloatWindowUtils does.
 */
package app.device;

import android.content.Context;

/** The overlay permission on vendor ROM C. */
public final class RomPermissionC {
    private RomPermissionC() {
    }

    public static boolean hasPermission(Context context) {
        return FloatWindowUtils.hasFloatWindowPermission(context);
    }

    public static void openSettings(Context context) {
        FloatWindowUtils.openFloatWindowSettings(context);
    }
}
