package com.lorvodex.redmap.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The route page, started as a brand's address starts it (a "position_bundle" with the start and the end as text):
 * with the location permission held it centres the map on the start and plans the driving route to the end, and
 * hands the route on to a map app.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanActivityTest {

    @Test
    public void plansTheRouteFromTheStartToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Bundle position = new Bundle();
        position.putString("start_lat", "31.2");
        position.putString("start_lon", "121.4");
        position.putString("lat", "31.3");
        position.putString("lon", "121.5");
        position.putString("name", "Store");
        Intent intent = new Intent(app, RoutePlanActivity.class).putExtra("position_bundle", position);

        RoutePlanActivity page = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        assertEquals("Store", page.getEndName());
        BaiduMap map = page.getMapView().getMap();
        assertEquals(31.2, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(16f, map.getMapStatus().zoom, 0f);

        List<Overlay> overlays = map.getOverlays();
        assertEquals(3, overlays.size());
        assertEquals(121.4, ((Marker) overlays.get(0)).getPosition().longitude, 1e-9);
        assertEquals(31.3, ((Marker) overlays.get(1)).getPosition().latitude, 1e-9);
        assertTrue(overlays.get(2) instanceof Polyline);

        page.getRouteHelper().navigateBaidu(page.getStartPoint(), page.getEndPoint(), page.getStartName(), page.getEndName());
        Intent handOff = shadowOf(page).getNextStartedActivity();
        assertEquals("baidumap", handOff.getData().getScheme());
        assertTrue(handOff.getData().getQueryParameter("destination").startsWith("name:Store|latlng:31.3,121.5"));
    }
}
