package app.data.tracker.model;

/**
 * The Gps section of the event envelope.
 */
public final class Gps {
    Gps(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Gps; no caller fills this section yet.
     */
    public static final class Builder {
        public Gps build() {
            return new Gps(this);
        }
    }
}
