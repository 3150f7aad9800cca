package app.data.tracker.model;

/**
 * The Screen section of the event envelope.
 */
public final class Screen {
    Screen(Builder builder) {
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
     * Builds a Screen; no caller fills this section yet.
     */
    public static final class Builder {
        public Screen build() {
            return new Screen(this);
        }
    }
}
