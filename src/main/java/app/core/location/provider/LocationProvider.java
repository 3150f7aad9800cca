package app.core.location.provider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.modules.lbs.entities.LocationData;

import com.lorvodex.utils.core.PermissionUtils;

/**
 * The device's position as the system last knew it. One provider serves the whole process. Without a location
 * permission, or before any fix, there is no location (null).
 */
public final class LocationProvider {
    private static volatile LocationProvider instance;

    private final Context context;
    private volatile LocationData lastLocation;

    private LocationProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LocationProvider getInstance(Context context) {
        LocationProvider provider = instance;
        if (provider == null) {
            synchronized (LocationProvider.class) {
                provider = instance;
                if (provider == null) {
                    provider = new LocationProvider(context);
                    instance = provider;
                }
            }
        }
        return provider;
    }

    /**
     * The newest fix that any of the system's location providers holds, which also becomes the last location.
     * Without a newer fix the last location stays as it was and is returned.
     */
    public LocationData getLocation() {
        LocationData fix = readNewestFix();
        if (fix != null) {
            lastLocation = fix;
        }
        return lastLocation;
    }

    /** The location read last; it is read from the system the first time. */
    public LocationData getLastLocation() {
        LocationData location = lastLocation;
        return location != null ? location : getLocation();
    }

    @SuppressLint("MissingPermission")
    private LocationData readNewestFix() {
        if (!PermissionUtils.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !PermissionUtils.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String name : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(name);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest == null ? null : new LocationData(newest.getLatitude(), newest.getLongitude(), newest.getTime());
    }
}
