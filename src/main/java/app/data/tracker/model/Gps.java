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
     * The serialized form: the section has no fields yet, so it writes nothing.
     */
    public byte[] toByteArray() {
        return new byte[0];
    }

    /**
     * Builds a Gps; a QR scan records its result type here.
     */
    public static final class Builder extends tracker.model.ScanResultBuilder {
        public Gps build() {
            return new Gps(this);
        }
    }
}
