package app.data.tracker.model;

/**
 * The Cookie section of the event envelope.
 */
public final class Cookie {
    Cookie(Builder builder) {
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
     * Builds a Cookie; no caller fills this section yet.
     */
    public static final class Builder {
        public Cookie build() {
            return new Cookie(this);
        }
    }
}
