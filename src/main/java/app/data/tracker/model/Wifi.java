package app.data.tracker.model;

/**
 * The Wifi section of the event envelope.
 */
public final class Wifi {
    Wifi(Builder builder) {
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
     * Builds a Wifi; no caller fills this section yet.
     */
    public static final class Builder {
        public Wifi build() {
            return new Wifi(this);
        }
    }
}
