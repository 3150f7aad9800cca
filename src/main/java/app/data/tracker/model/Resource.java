package app.data.tracker.model;

/**
 * The Resource section of the event envelope.
 */
public final class Resource {
    Resource(Builder builder) {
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
     * Builds a Resource; no caller fills this section yet.
     */
    public static final class Builder {
        public Resource build() {
            return new Resource(this);
        }
    }
}
