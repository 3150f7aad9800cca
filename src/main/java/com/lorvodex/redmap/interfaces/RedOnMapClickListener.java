package com.lorvodex.redmap.interfaces;

import com.baidu.mapapi.model.LatLng;

import app.navigation.api.MapPosition;

/** Hands a click on the map, as a MapPosition, to the page's callback. */
public class RedOnMapClickListener {
    private OnMapClickCallback callback;

    public interface OnMapClickCallback {
        void onMapClick(MapPosition latLng);
    }

    public void setOnMapClickCallback(OnMapClickCallback callback) {
        this.callback = callback;
    }

    public void onMapClick(LatLng point) {
        if (callback != null && point != null) {
            callback.onMapClick(MapPosition.Companion.create(point.latitude, point.longitude));
        }
    }
}
