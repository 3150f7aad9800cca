/*
 * Abstract coordinate pair used by the navigation and map code. create, and the Companion it
 * delegates to, build the only concrete subclass shown, LatLngPosition, from raw latitude and
 * longitude.
 */
package app.navigation.api;

import app.navigation.model.LatLngPosition;

public abstract class MapPosition {


    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract MapPosition toPosition();

    public static final Companion Companion = new Companion();

    /** Companion.create, for Kotlin callers. */
    public static LatLngPosition create(double latitude, double longitude) {
        return Companion.create(latitude, longitude);
    }

    public static final class Companion {

        public Companion() {
            super();
        }

        public final LatLngPosition create(double latitude, double longitude) {
            return new LatLngPosition(latitude, longitude);
        }

    }
}
