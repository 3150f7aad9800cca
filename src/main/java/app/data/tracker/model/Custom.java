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
     * Builds a Custom; no caller fills this section yet.
     */
    public static final class Builder {
        public Custom build() {
            return new Custom(this);
        }
    }
}
