/* Stand-in for the Baidu map SDK (not served): called members only; it keeps the map's state and draws nothing. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike Baidu's marker, setting its position, rotation or flags here only stores the value;
 * nothing is redrawn.
 */
public final class Marker extends Overlay {
    private LatLng position;
    private final String title;
    private float rotate;
    private boolean flat;
    private boolean perspective;

    Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        rotate = options.rotate;
        flat = options.flat;
        perspective = options.perspective;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public void setPerspective(boolean perspective) {
        this.perspective = perspective;
    }
}
