/*
 * Gates telephony identity and subscription reads on the phone state permission with the same rule
 * as the location guards: blocked only when the permission is not granted and the shared allowed
 * flag is true. Blocked calls log a label and return a placeholder: an empty string, "unknow" for
 * the subscriber id, 0 for the network type, or null for the subscription list. Unblocked calls go
 * to the platform, and the version checks return those same placeholders on releases that lack the
 * method.
 */
package app.privacy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public class PhoneStateGuard {

    @SuppressLint({"Privacy_Phone_Check", "HardwareIds", "MissingPermission"})
    public static String getLine1Number(TelephonyManager telephonyManager) {
        if (isPhoneStateBlocked()) {
            logWarning("getLine1Number");
            return "";
        }

        return telephonyManager.getLine1Number();
    }

    @SuppressLint({"MissingPermission", "HardwareIds", "Privacy_Id_Check"})
    public static String getDeviceId(TelephonyManager telephonyManager) {
        if (isPhoneStateBlocked()) {
            logWarning("getProfileDeviceId");
            return "";
        }
        return telephonyManager.getDeviceId();
    }

    @SuppressLint({"Privacy_Phone_Check", "HardwareIds", "MissingPermission"})
    public static String getSubscriberId(TelephonyManager telephonyManager) {
        if (isPhoneStateBlocked()) {
            logWarning("getProfileSubscriberId");
            // Unlike the other string placeholders this is a non-empty literal, so callers
            // comparing with the empty string will not see it as blocked.
            return "unknow";
        }
        return telephonyManager.getSubscriberId();
    }

    @SuppressLint({"Privacy_Phone_Check", "HardwareIds", "MissingPermission"})
    public static String getSimSerialNumber(TelephonyManager telephonyManager) {
        if (isPhoneStateBlocked()) {
            logWarning("getSimSerialNumber");
            return "";
        }

        try {
            return telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"Privacy_Id_Check", "MissingPermission"})
    public static String getImei(TelephonyManager telephonyManager) {
        if (isPhoneStateBlocked()) {
            logWarning("getProfileImei");
            return "";
        }
        // Before Android 8 this returns an empty string without calling the platform, the same as
        // when blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getImei();
        }
        return "";
    }

    @SuppressLint("MissingPermission")
    public static int getDataNetworkType(TelephonyManager telephonyManager) {
        if (isPhoneStateBlocked()) {
            logWarning("getDataNetworkType");
            return 0;
        }
        // Zero matches the platform's unknown network type, so the blocked, old-release and
        // unknown cases look alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return telephonyManager.getDataNetworkType();
        }
        return 0;
    }

    @SuppressLint("MissingPermission")
    public static List<SubscriptionInfo> getActiveSubscriptionInfoList(SubscriptionManager subscriptionManager) {
        if (isPhoneStateBlocked()) {
            logWarning("getActiveSubscriptionInfoList");
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return subscriptionManager.getActiveSubscriptionInfoList();
        }
        return null;
    }

    public static void logWarning(String function) {
        Log.w("PrivacyReadPhoneStatus", function);
    }

    public static boolean isPhoneStateBlocked() {
        if (!PermissionChecker.checkPermissions(Manifest.permission.READ_PHONE_STATE)
                && PermissionChecker.isAllowed()
                ) {
            return true;

        }
        return false;
    }
}
