package com.lorvodex.redmap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import app.navigation.api.MapReadyCallback;
import app.navigation.api.MapZoomUpdate;
import com.lorvodex.redmap.interfaces.RedOnMapClickListener;

/**
 * The app's map view over the Baidu map: it moves the map, hands map clicks to a RedOnMapClickListener and hands
 * the map to each child that waits for it (a MapReadyCallback such as a marker).
 */
public class RedMapView extends FrameLayout {
    private final MapView mapView;

    public RedMapView(Context context) {
        this(context, null);
    }

    public RedMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        super.addView(mapView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return mapView.getMap();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof MapReadyCallback) {
            ((MapReadyCallback) child).onMapReady(getMap());
        }
    }

    /** Moves the map to the update's position and zoom; an update without a position changes nothing. */
    public void setMapStatus(MapZoomUpdate update) {
        if (update != null) {
            getMap().setMapStatus(update.toMapStatusUpdate());
        }
    }

    public void setOnMapClickListener(final RedOnMapClickListener listener) {
        if (listener == null) {
            getMap().setOnMapClickListener(null);
            return;
        }
        getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                listener.onMapClick(point);
            }
        });
    }

    public void clearMap() {
        getMap().clear();
    }

    public void pauseMap() {
        mapView.onPause();
    }

    public void resumeMap() {
        mapView.onResume();
    }

    public void destroyMap() {
        mapView.onDestroy();
    }
}
