/*
 * Shows the device's position on a Baidu map. A LocationClient is built on first start with GPS
 * on, GCJ02 coordinates and a scan span of 1000, and each fix it delivers updates the map's
 * my-location data and replaces a single marker. The first fix also centers the map on that point
 * and notifies the OnLocationListener, while later fixes only move the marker. The locating flag
 * makes repeated start or stop calls do nothing, a null fix stops locating, and coordinates are
 * read through LocationGuard.
 */
package com.lorvodex.swan.impl.map.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lorvodex.swan.R;

import app.privacy.LocationGuard;

public class MyLocationAnchor {

    /**
     * Set only when this object starts the client, and cleared only when it stops it.
     */
    public boolean locating = false;

    public Context context;
    public LocationClient locationClient;

    public BitmapDescriptor icon;
    public Marker marker;
    public BaiduMap map;
    /**
     * Last fix received; it stays null until the first one, which the listener uses to tell the
     * first fix from later ones.
     */
    public BDLocation location;
    public OnLocationListener listener;

    public MyLocationAnchor(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public BDLocation getLocation() {
        return location;
    }

    public void setListener(OnLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first call builds the client and loads the marker icon, so the listener always has
     * an icon once fixes arrive.
     */
    public final void initLocationClient() {
        if (locationClient == null) {
            locationClient = new LocationClient(context.getApplicationContext());
            locationClient.registerLocationListener(new MyLocationListener());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType(CoordType.GCJ02.name());
            option.setScanSpan(1000);
            locationClient.setLocOption(option);

            icon = BitmapDescriptorFactory.fromResource(R.drawable.swan_aiapps_location_my_point);
        }
    }

    public final void startLocating() {
        if (locating) {
            return;
        }
        initLocationClient();
        // If the client is already started, start is not called and the flag stays false.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
            locating = true;
        }
    }

    public final void stopLocating() {
        if (!locating) {
            return;
        }
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locating = false;
        }
    }

    public void setLocating(boolean locating) {
        if (locating) {
            startLocating();
        } else {
            stopLocating();
        }
    }

    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                // A null fix stops updates but keeps the previously stored location.
                stopLocating();
                return;
            }

            MyLocationData locationData = new MyLocationData.Builder()
                    .direction(location.getDirection())
                    .latitude(LocationGuard.getLatitude(location))
                    .longitude(LocationGuard.getLongitude(location))
                    .accuracy(location.getRadius())
                    .satellitesNum(location.getSatelliteNumber())
                    .build();
            map.setMyLocationData(locationData);

            // Removing the old marker first keeps at most one position marker on the map.
            if (marker != null) {
                marker.remove();
                marker = null;
            }
            MarkerOptions options = new MarkerOptions()
                    .position(new LatLng(LocationGuard.getLatitude(location),
                            LocationGuard.getLongitude(location)))
                    .zIndex(66)
                    .icon(icon);
            marker = (Marker) map.addOverlay(options);

            // Only the first fix moves the map and notifies the listener.
            if (MyLocationAnchor.this.location == null) {
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(
                        new LatLng(LocationGuard.getLatitude(location),
                                LocationGuard.getLongitude(location)));
                map.setMapStatus(update);
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
            // Stored after the first-fix check so that check sees the value from before this fix.
            MyLocationAnchor.this.location = location;
        }
    }

    public interface OnLocationListener {
        void onLocationChanged(BDLocation location);
    }
}
