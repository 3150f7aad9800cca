package com.lorvodex.redmap.baidumap;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorvodex.redmap.R;
import com.lorvodex.redmap.RedMapView;

import java.util.Arrays;

import app.navigation.api.MapPosition;

/**
 * Plans a route on a RedMapView: it marks the start and the end and draws the route between them. The map SDK's
 * route service can't be had here, so the driving route is the straight line from start to end.
 */
public class BaiduRoutePlanSearch {
    private RedMapView mapView;
    private final Context context;

    public BaiduRoutePlanSearch(RedMapView mapView, Context context) {
        this.mapView = mapView;
        this.context = context;
    }

    public void planDrivingRoute(MapPosition start, MapPosition end) {
        if (mapView == null || start == null || end == null) {
            return;
        }
        BaiduMap map = mapView.getMap();
        LatLng from = new LatLng(start.getLatitude(), start.getLongitude());
        LatLng to = new LatLng(end.getLatitude(), end.getLongitude());
        map.addOverlay(new MarkerOptions().position(from).title(context.getString(R.string.redmap_route_start))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.redmap_icon_gcoding)));
        map.addOverlay(new MarkerOptions().position(to).title(context.getString(R.string.redmap_route_end))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.redmap_icon_gcoding)));
        map.addOverlay(new PolylineOptions().points(Arrays.asList(from, to)).color(0xFF3A64FF));
    }

    /** Stops using the map; later plans draw nothing. */
    public void destroy() {
        mapView = null;
    }
}
