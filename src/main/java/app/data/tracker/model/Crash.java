package app.data.tracker.model;

/**
 * The Crash section of the event envelope.
 */
public final class Crash {
    Crash(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Crash; no caller fills this section yet.
     */
    public static final class Builder {
        public Crash build() {
            return new Crash(this);
        }
    }
}
