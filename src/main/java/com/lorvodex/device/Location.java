package com.lorvodex.device;

/**
 * A device position as the device-info provider reports it (DeviceFacade.getLocationInfo): four
 * coordinates, all 0 when the user has not allowed device information.
 */
public final class Location {
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final double accuracy;

    public Location(double latitude, double longitude, double altitude, double accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
    }
}
