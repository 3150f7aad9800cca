package app.data.tracker.model;

/**
 * The Media section of the event envelope.
 */
public final class Media {
    Media(Builder builder) {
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
     * Builds a Media; no caller fills this section yet.
     */
    public static final class Builder {
        public Media build() {
            return new Media(this);
        }
    }
}
