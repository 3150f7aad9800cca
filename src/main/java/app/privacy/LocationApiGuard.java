/*
 * Wraps platform location and cell lookups so that each first consults isBlocked and, when
 * blocked, logs a label and returns a placeholder instead of calling the platform. Placeholders
 * are null for objects and lists, zero for coordinates, accuracy and altitude, nothing for update
 * registrations, and a Location at latitude 0, longitude 0 for the last known fix. When not
 * blocked the call is forwarded; getLastKnownLocation turns any exception into null, while the
 * update registrations let exceptions through.
 */
package app.privacy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public class LocationApiGuard {


    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(LocationManager locationManager, String provider) {
        if (isBlocked()) {
            logBlocked("getLocationManagerLastKnownLocation");
           // The blocked fix carries the requested provider name and zero coordinates, so callers
           // get a non-null Location at 0, 0 rather than null and must not read it as a real
           // position.
           Location location =  new Location(provider);
           location.setLatitude(0.0);
           location.setLongitude(0.0);
           return location;
        }

        try {
            // Any exception, such as a SecurityException when the permission is not granted or an
            // IllegalArgumentException for an unknown provider, becomes null, the same result as
            // having no cached fix.
            return locationManager.getLastKnownLocation(provider);
        } catch (Exception e) {
            return null;
        }
    }


    @SuppressLint("MissingPermission")
    public static CellLocation getCellLocation(TelephonyManager telephonyManager) {
        if (isBlocked()) {
            logBlocked("getCellLocation");
            return null;
        }

       return telephonyManager.getCellLocation();
    }

    @SuppressLint("MissingPermission")
    public static List<NeighboringCellInfo> getNeighboringCellInfo(TelephonyManager telephonyManager) {
        if (isBlocked()) {
            logBlocked("getNeighboringCellInfo");
            return null;

        }

        return telephonyManager.getNeighboringCellInfo();
    }

    @SuppressLint("MissingPermission")
    public static void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener listener) {
        if (isBlocked()) {
            // The label differs from the method name, so log searches must use the text shown
            // here.
            logBlocked("requestLocationUpdates V3");
            return;

        }
        // Registration errors are passed on to the caller, so it can tell that updates will not
        // arrive.
        try {
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
        } catch (Exception e) {
            throw e;
        }
    }

    @SuppressLint("MissingPermission")
    public static void requestLocationUpdatesWithLooper(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
        if (isBlocked()) {
            logBlocked("requestLocationUpdates V4");
            return;

        }
        try {
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
        } catch (Exception e) {
            throw e;
        }
    }


    public static Bundle getExtras(Location location) {
        if (isBlocked()) {
            logBlocked("getExtras");
            return null;
        }

        return location.getExtras();
    }

    public static double getLocationLatitude(Location location) {
        if (isBlocked()) {
            logBlocked("getLocationLatitude");
            return 0.0;
        }

        return location.getLatitude();
    }

    public static double getLocationLongitude(Location location) {
        if (isBlocked()) {
            logBlocked("getLocationLongitude");
            return 0.0;
        }

        return location.getLongitude();
    }

    public static float getAccuracy(Location location) {
        if (isBlocked()) {
            logBlocked("getAccuracy");
            return 0.0F;
        }

        return location.getAccuracy();
    }

    public static double getAltitude(Location location) {
        if (isBlocked()) {
            logBlocked("getAltitude");
            return 0.0;
        }

        return location.getAltitude();
    }

    @SuppressLint("MissingPermission")
    public static List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        if (isBlocked()) {
            logBlocked("getAllCellInfo");
            return null;
        }

        return telephonyManager.getAllCellInfo();
    }

    public static int getCdmaLongitude(CellIdentityCdma cellIdentityCdma) {

        if (isBlocked()) {
            logBlocked("getCDMALongitude");
            return 0;
        }

        return cellIdentityCdma.getLongitude();
    }

    public static int getCdmaLatitude(CellIdentityCdma cellIdentityCdma) {
        if (isBlocked()) {
            logBlocked("getCDMALatitude");
            return 0;
        }

        return cellIdentityCdma.getLatitude();
    }

    public static void logBlocked(String function) {
        Log.w("PrivacyLocation ", function);
    }

    public static boolean isBlocked() {
        // Blocked only when fine location is not granted and the shared allowed flag is true; with
        // the flag false every call goes through regardless of the grant. Example: denied and flag
        // true gives true, denied and flag false gives false, granted gives false either way.
        // Before Android 6 the check always passes, so nothing is blocked; from Android 6 on, an
        // unset application makes the check throw IllegalStateException.
        if (!PermissionChecker.checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                && PermissionChecker.isAllowed()
                ) {
            return true;

        }

        return false;
    }
}
