package app.data.tracker.model;

/**
 * The Frame section of the event envelope.
 */
public final class Frame {
    Frame(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Frame; no caller fills this section yet.
     */
    public static final class Builder {
        public Frame build() {
            return new Frame(this);
        }
    }
}
