package app.data.tracker.model;

/**
 * The Custom section of the event envelope.
 */
public final class Custom {
    Custom(Builder builder) {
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
     * Builds a Custom; no caller fills this section yet.
     */
    public static final class Builder {
        public Custom build() {
            return new Custom(this);
        }
    }
}
