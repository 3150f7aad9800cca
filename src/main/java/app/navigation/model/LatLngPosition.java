/*
 * MapPosition backed by a BaiduMap LatLng, created from raw latitude and longitude; toPosition
 * returns the same object.
 */
package app.navigation.model;

import com.baidu.mapapi.model.LatLng;

import app.navigation.api.MapPosition;

public final class LatLngPosition extends MapPosition {
    /**
     * Public and mutable; if it is set to null, both getters return 0.0 instead of throwing.
     */
    public LatLng latLng;

    @Override
    public final MapPosition toPosition() {
        return this;
    }

    @Override
    public double getLatitude() {
        LatLng latLng1 = this.latLng;
        if (latLng1 != null) {
            return latLng1.latitude;
        } else {
            return 0.0D;
        }
    }

    @Override
    public double getLongitude() {
        LatLng latLng2 = this.latLng;
        if (latLng2 != null) {
            return latLng2.longitude;
        } else {
            return 0.0D;
        }
    }

    public LatLngPosition(double latitude, double longitude) {
        super();
        latLng = new LatLng(latitude, longitude);
    }

}
