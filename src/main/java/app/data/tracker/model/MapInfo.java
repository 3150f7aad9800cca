package app.data.tracker.model;

/**
 * The MapInfo section of the event envelope.
 */
public final class MapInfo {
    MapInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a MapInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public MapInfo build() {
            return new MapInfo(this);
        }
    }
}
