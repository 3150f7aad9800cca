/*
 * Builds a MapPosition from the latitude and longitude doubles in a React Native map, with no
 * range checks.
 */
package rn.redmap.util;

import com.facebook.react.bridge.ReadableMap;

import app.navigation.api.MapPosition;

public class LatLngParser {
    public static MapPosition parseLatLng(ReadableMap params) {
        double latitude = params.getDouble("latitude");
        double longitude = params.getDouble("longitude");
        return MapPosition.Companion.create(latitude, longitude);
    }
}
