package app.data.tracker.model;

/**
 * The Detail section of the event envelope.
 */
public final class Detail {
    Detail(Builder builder) {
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
     * Builds a Detail; no caller fills this section yet.
     */
    public static final class Builder {
        public Detail build() {
            return new Detail(this);
        }
    }
}
