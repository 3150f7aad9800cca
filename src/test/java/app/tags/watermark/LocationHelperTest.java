/*
 * Grants the fine-location permission, enables the GPS provider and sets its last known fix
 * through Robolectric's shadows. It then reads LocationHelper's JSON twice, before and after a
 * newer fix is set.
 */
package app.tags.watermark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watermark's location is the device's last known fix, read once: a later fix does not change it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void watermarkCarriesTheFirstKnownFix() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.2, 121.5, 1000L));

        // The JSON is an array holding one object with only latitude and longitude; the fix's time
        // does not appear in it.
        assertEquals("[{\"latitude\":31.2,\"longitude\":121.5}]", LocationHelper.INSTANCE.toJson());

        // This fix carries a later time (2000 against 1000), so a helper that re-read or preferred
        // the latest fix would report 22.5, 114.1 here.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(22.5, 114.1, 2000L));
        assertEquals("[{\"latitude\":31.2,\"longitude\":121.5}]", LocationHelper.INSTANCE.toJson());
    }

    /**
     * Builds a GPS-provider Location with only its latitude, longitude and time set.
     */
    private static Location fix(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }
}
