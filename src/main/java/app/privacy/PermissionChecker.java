/*
 * Holds the process-wide state the privacy guards read: the application used for permission
 * checks, and the allowed flag that, while true, lets guards block calls whose permission is not
 * granted. setApplication must run before any guard on Android 6 or later.
 */
package app.privacy;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

    public static Application application;
    public static boolean allowed = true;

    public static void setApplication(Application application) {
        PermissionChecker.application = application;
    }

    public static void setAllowed(boolean allowed) {
        PermissionChecker.allowed = allowed;
    }

    public static boolean isAllowed() {
        return allowed;
    }

    public static boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (application != null) {
            return ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED;
        }
        // Reached only on Android 6 or later with no application set.
        throw new IllegalStateException("Privacy 权限判断错误");
    }

    public static boolean checkPermissions(String... perms) {
        for (String perm : perms) {
            if (!checkPermission(perm)) {
                // Stops at the first denied permission; an empty list yields true.
                return false;
            }
        }
        return true;
    }

}
