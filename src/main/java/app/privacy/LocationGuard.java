/*
 * Applies the same fine-location gate as LocationApiGuard to a third-party location client and its
 * location objects: when blocked, each method logs its name and returns a placeholder instead of
 * calling the library.
 */
package app.privacy;

import android.Manifest;
import android.util.Log;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

public class LocationGuard {

    public static int requestLocation(LocationClient locationClient) {
        if (isBlocked()) {
            logBlocked("requestLocation");
            // Returns 1 without sending any request to the client.
            return 1;
        }

        return locationClient.requestLocation();
    }

    public static String getAddrStr(BDLocation location) {
        if (isBlocked()) {
            logBlocked("getAddrStr");
            return "";
        }

        return location.getAddrStr();
    }

    public static void logBlocked(String function) {
        Log.w("PrivacyLocation", function);
    }

    public static boolean isBlocked() {
        // Same rule as LocationApiGuard.isBlocked, kept as a separate copy; changing the gate
        // means changing both.
        if (!PermissionChecker.checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionChecker.isAllowed()
                ) {

            return true;

        }

        return false;
    }

    public static Address getAddress(BDLocation location) {
        if (isBlocked()) {
            logBlocked("getAddress");
            // An address built with no fields set, so callers still get a non-null object.
            return new Address.Builder().build();
        }

        return location.getAddress();
    }

    public static double getLatitude(BDLocation location) {
        if (isBlocked()) {
            logBlocked("getLatitude");
            return 0.0;
        }

        return location.getLatitude();
    }

    public static double getLongitude(BDLocation location) {
        if (isBlocked()) {
            logBlocked("getLongitude");
            return 0.0;
        }

        return location.getLongitude();
    }

}
