/*
 * Stores a latitude and longitude as floats and treats the pair 0,0 as no location. It parcels the
 * two floats latitude first, and Creator reads them back in that order. Companion builds an
 * instance from the last coordinates kept by PageGuideUtils.
 */
package com.lorvodex.tags.library.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.tags.prefs.PageGuideUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CapaGeoInfo implements Parcelable {

    public static final Companion Companion = new Companion(null);

    public float latitude;
    public float longitude;

    public CapaGeoInfo(float latitude, float longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // Bits of mask mark the arguments that take their default value of 0.
    public CapaGeoInfo(float latitude, float longitude, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 zeroes both values, while mask 1 zeroes only latitude and keeps the
        // given longitude.
        this((mask & 1) != 0 ? 0.0F : latitude, (mask & 2) != 0 ? 0.0F : longitude);
    }

    public CapaGeoInfo() {
        this(0, 0, 3, null);
    }

    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    @Override
    public String toString() {
        return "CapaGeoInfo(latitude=" + latitude + ", longitude=" + longitude + ')';
    }

    public final boolean isvalid() {
        // Only the exact pair 0,0 is invalid, so (0, 12.5) passes.
        return !(this.latitude == 0.0F && this.longitude == 0.0F);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelFlag) {
        parcel.writeFloat(this.latitude);
        parcel.writeFloat(this.longitude);
    }

    /**
     * This is a raw Creator, so createFromParcel returns Object and callers cast the result to
     * CapaGeoInfo.
     */
    public static final Parcelable.Creator CREATOR = (Parcelable.Creator) (new Creator());

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the first float read becomes latitude, as
            // it was written.
            return new CapaGeoInfo(in.readFloat(), in.readFloat());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CapaGeoInfo[size];
        }
    }

    public static final class Companion {

        public final CapaGeoInfo getSettingsGeoInstance() {
            // Built at 0,0, then overwritten with the stored latitude and longitude.
            CapaGeoInfo capaGeo = new CapaGeoInfo(0, 0, 3, null);
            capaGeo.setLatitude(PageGuideUtils.getLastLatitude());
            capaGeo.setLongitude(PageGuideUtils.getLastLongitude());
            return capaGeo;
        }

        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
