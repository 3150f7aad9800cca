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
     * The serialized form: the section has no fields yet, so it writes nothing.
     */
    public byte[] toByteArray() {
        return new byte[0];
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
