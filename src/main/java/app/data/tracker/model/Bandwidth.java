package app.data.tracker.model;

/**
 * The Bandwidth section of the event envelope.
 */
public final class Bandwidth {
    Bandwidth(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Bandwidth; no caller fills this section yet.
     */
    public static final class Builder {
        public Bandwidth build() {
            return new Bandwidth(this);
        }
    }
}
