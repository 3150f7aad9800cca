/*
 * Holds a target position and zoom level and converts them into a BaiduMap MapStatusUpdate; the
 * nested Builder fills the same two fields fluently.
 */
package app.navigation.api;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

public final class MapZoomUpdate {
    public MapPosition position;
    public float zoom;

    /**
     * Returns null when no position is set, so callers must check before applying the update.
     */
    public final MapStatusUpdate toMapStatusUpdate() {
        MapStatus status;
        if (position == null) {
            return null;
        } else {
            // 缩放级别为 0 时只设置中心点
            if (Float.valueOf(zoom).equals(0.0F)) {
                MapStatus.Builder builder = new MapStatus.Builder();
                double latitude = position.getLatitude();
                status = builder.target(new LatLng(latitude, position.getLongitude())).build();
            } else {
                MapStatus.Builder builder = new MapStatus.Builder();
                double latitude = position.getLatitude();
                status = builder.target(new LatLng(latitude, position.getLongitude())).zoom(zoom).build();
            }

            return MapStatusUpdateFactory.newMapStatus(status);
        }
    }

    public MapZoomUpdate(MapPosition position, float zoom) {
        super();
        this.position = position;
        this.zoom = zoom;
    }

    public static final class Builder {
        public MapPosition position;
        public float zoom;

        public final Builder setZoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public final Builder setPosition(MapPosition latLng) {
            position = latLng;
            return this;
        }

        /**
         * Unset fields stay at their defaults, null position and zoom 0, so building without
         * setPosition yields an update whose toMapStatusUpdate returns null.
         */
        public final MapZoomUpdate build() {
            return new MapZoomUpdate(position, zoom);
        }

    }
}
