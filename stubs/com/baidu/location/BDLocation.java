package com.baidu.location;

import android.location.Location;

/** Stand-in for the Baidu location SDK (not served by a registry): one fix, read from an Android location. */
public class BDLocation {
    private final Location location;
    private final Address address = new Address.Builder().build();

    public BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return location.getAccuracy();
    }

    /** Bearing in degrees. */
    public float getDirection() {
        return location.getBearing();
    }

    /** The satellites used for the fix, when the provider tells it; else 0. */
    public int getSatelliteNumber() {
        return location.getExtras() == null ? 0 : location.getExtras().getInt("satellites", 0);
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }
}
