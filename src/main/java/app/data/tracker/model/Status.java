package app.data.tracker.model;

/**
 * The Status section of the event envelope.
 */
public final class Status {
    Status(Builder builder) {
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
     * Builds a Status; no caller fills this section yet.
     */
    public static final class Builder {
        public Status build() {
            return new Status(this);
        }
    }
}
