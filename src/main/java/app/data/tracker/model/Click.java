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
     * Builds a Click; no caller fills this section yet.
     */
    public static final class Builder {
        public Click build() {
            return new Click(this);
        }
    }
}
