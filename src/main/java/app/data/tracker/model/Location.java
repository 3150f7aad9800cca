package app.data.tracker.model;

/**
 * The Location section of the event envelope.
 */
public final class Location {
    Location(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Location; no caller fills this section yet.
     */
    public static final class Builder {
        public Location build() {
            return new Location(this);
        }
    }
}
