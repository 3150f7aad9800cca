package app.modules.lbs.entities;

/**
 * A position fix: latitude and longitude in degrees and the time it was taken, in milliseconds since the epoch.
 */
public final class LocationData {
    private final double latitude;
    private final double longtitude;
    private final long time;

    public LocationData(double latitude, double longtitude, long time) {
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public long getTime() {
        return time;
    }
}
