/*
 * Holds one image's latitude, longitude, time and name as a mutable bean. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.lorvodex.resource_library.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ImageExtraInfo {

    public float latitude;
    public float longitude;
    public long time;
    public String name = "";

    public final float getLatitude() {
        return latitude;
    }

    public final float getLongitude() {
        return longitude;
    }

    public final long getTime() {
        return time;
    }

    public final String getName() {
        return name;
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final void setName(String name) {
        // Throws on null, so any name set through this setter is non-null.
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setTime(long time) {
        this.time = time;
    }
}
