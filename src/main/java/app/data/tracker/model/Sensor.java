package app.data.tracker.model;

/**
 * The Sensor section of the event envelope.
 */
public final class Sensor {
    Sensor(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Sensor; no caller fills this section yet.
     */
    public static final class Builder {
        public Sensor build() {
            return new Sensor(this);
        }
    }
}
