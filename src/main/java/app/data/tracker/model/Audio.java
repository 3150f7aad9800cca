package app.data.tracker.model;

/**
 * The Audio section of the event envelope.
 */
public final class Audio {
    Audio(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Audio; no caller fills this section yet.
     */
    public static final class Builder {
        public Audio build() {
            return new Audio(this);
        }
    }
}
