/*
 * Checks LocationGuard against a real LocationClient under Robolectric. The shadow LocationManager
 * is seeded with a GPS fix, and one fix is collected while the permission is in place. Then the
 * fine-location permission is denied and granted on the shadow application. While it is denied,
 * requestLocation returns 1, no new fix reaches the listener, and the guard's getters give 0.0 and
 * an empty address, even for the fix already in hand. Once it is granted, requestLocation returns
 * 0 and the seeded coordinates arrive.
 */
package app.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The location guard, with the checker the Application sets up: without the fine-location permission it asks the
 * location client for nothing and hands out no position; once granted, the client's fix comes through.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationGuardTest {

    @Test
    public void noPositionWithoutThePermissionAndTheFixOnceGranted() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionChecker.setAllowed(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // These coordinates are the ones the final assertions expect the granted request to
        // deliver.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        List<BDLocation> received = new ArrayList<>();
        LocationClient client = new LocationClient(app);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                received.add(location);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        client.setLocOption(option);
        client.start();
        // Idling the main looper lets the client deliver its first fix; received.get(0) below
        // throws if none came.
        shadowOf(Looper.getMainLooper()).idle();
        BDLocation location = received.get(0);
        // Cleared so that the emptiness check after the denial sees only callbacks from that
        // request.
        received.clear();

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(1, LocationGuard.requestLocation(client));
        assertEquals(0.0, LocationGuard.getLatitude(location), 0.0);
        assertEquals("", LocationGuard.getAddrStr(location));
        // Runs anything the denied request queued before checking that nothing arrived.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(0, LocationGuard.requestLocation(client));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(31.23, LocationGuard.getLatitude(received.get(0)), 1e-9);
        assertEquals(121.47, LocationGuard.getLongitude(received.get(0)), 1e-9);
    }
}
