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
     * Builds a Cookie; no caller fills this section yet.
     */
    public static final class Builder {
        public Cookie build() {
            return new Cookie(this);
        }
    }
}
