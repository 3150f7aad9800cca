/*
 * Forwards package manager queries about installed apps and matching components, returning the
 * platform's lists as they are. Only getInstalledApplications and getProfileInstalledPackages log,
 * under one tag, and getProfileInstalledPackages never queries at all. The query methods neither
 * check permissions nor catch exceptions.
 */
package app.privacy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class PackageQueryGuard {

    public static List<ApplicationInfo> getInstalledApplications(PackageManager packageManager, int flags) {
        logWarning("getInstalledApplications");
        // Logs every call before forwarding, so each lookup leaves a trace whether or not it
        // succeeds.
        return packageManager.getInstalledApplications(flags);
    }

    public static List<PackageInfo> getProfileInstalledPackages(PackageManager packageManager, int flags) {
        logWarning("getProfileInstalledPackages");
        // Always returns an immutable empty list without consulting the package manager or the
        // flags; adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    public static List<ResolveInfo> queryBroadcastReceivers(PackageManager packageManager, Intent intent, int flags) {
        return packageManager.queryBroadcastReceivers(intent, flags);
    }

    public static List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flags) {
        return packageManager.queryIntentActivities(intent, flags);
    }

    public static List<ResolveInfo> queryIntentActivityOptions(PackageManager packageManager, ComponentName caller, Intent[] specifics, Intent intent, int flags) {
        return packageManager.queryIntentActivityOptions(caller, specifics, intent, flags);
    }

    public static List<ProviderInfo> queryContentProviders(PackageManager packageManager, String processName, int uid, int flags) {
        return packageManager.queryContentProviders(processName, uid, flags);
    }

    public static List<ResolveInfo> queryIntentServices(PackageManager packageManager, Intent intent, int flags) {
        return packageManager.queryIntentServices(intent, flags);
    }

    public static void logWarning(String function) {
        Log.w("PrivacyProfile", function);
    }
}
