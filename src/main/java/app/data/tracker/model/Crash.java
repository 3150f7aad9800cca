package app.data.tracker.model;

/**
 * The Crash section of the event envelope.
 */
public final class Crash {
    Crash(Builder builder) {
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
     * Builds a Crash; no caller fills this section yet.
     */
    public static final class Builder {
        public Crash build() {
            return new Crash(this);
        }
    }
}
