/*
 * Runs MyLocationAnchor against Robolectric's location shadows. The permission, an enabled GPS
 * provider and a last-known fix are set first, and turning locating on then delivers that fix
 * asynchronously. Swapping the last-known fix and calling requestLocation on the anchor's client
 * produces a second fix. The test then checks the map's location data, its single overlay, the
 * camera target, which stays on the first fix, and the count of fixes the listener heard. It ends
 * by toggling locating off and on, then stopping.
 */
package com.lorvodex.swan.impl.map.location;

import static com.lorvodex.matrix.Waits.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The mini-app map's own-position anchor: each fix moves the map's location and its one marker; only the first
 * recentres the map and is told to the listener; stopping ends the updates.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLocationAnchorTest {

    @Test
    public void fixesMoveTheMarkerAndOnlyTheFirstRecentresTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grant, the enabled provider and the first fix are all in place before locating is
        // turned on, so the first fix can only be 31.2, 121.5.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(31.2, 121.5));
        BaiduMap map = new BaiduMap();
        MyLocationAnchor anchor = new MyLocationAnchor(app, map);
        List<BDLocation> told = new ArrayList<>();
        anchor.setListener(told::add);

        anchor.setLocating(true);
        // Fixes arrive asynchronously, so waitFor polls until the anchor has stored one.
        waitFor(() -> anchor.getLocation() != null);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(22.5, 114.1));
        // The anchor's client is reached through its field; requesting again makes it read the new
        // last-known fix of 22.5, 114.1.
        anchor.locationClient.requestLocation();
        waitFor(() -> anchor.getLocation().getLatitude() == 22.5);

        // Traced through: the second fix put latitude 22.5 into the location data and moved the
        // one marker to longitude 114.1. The camera target still holds 31.2 from the first fix,
        // and the listener heard one fix.
        assertEquals(22.5, map.getLocationData().latitude, 0);
        List<Overlay> overlays = map.getOverlays();
        assertEquals(1, overlays.size());
        assertEquals(114.1, ((Marker) overlays.get(0)).getPosition().longitude, 0);
        assertEquals(31.2, map.getMapStatus().target.latitude, 0);
        assertEquals(1, told.size());

        // Turning locating off stops the client and turning it on starts it again; stopLocating at
        // the end ends the updates so none outlive the test.
        anchor.setLocating(false);
        assertFalse(anchor.locationClient.isStarted());
        anchor.setLocating(true);
        assertTrue(anchor.locationClient.isStarted());
        anchor.stopLocating();
    }

    /**
     * Builds a GPS-provider Location that holds only the given coordinates and the current time.
     */
    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
