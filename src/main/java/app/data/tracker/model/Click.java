package app.data.tracker.model;

/**
 * The Click section of the event envelope.
 */
public final class Click {
    Click(Builder builder) {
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
     * Builds a Click; no caller fills this section yet.
     */
    public static final class Builder {
        public Click build() {
            return new Click(this);
        }
    }
}
