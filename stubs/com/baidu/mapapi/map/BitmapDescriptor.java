/* Stand-in for the Baidu map SDK (not served): called members only; it keeps the map's state and draws nothing. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
