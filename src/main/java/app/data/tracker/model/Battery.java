package app.data.tracker.model;

/**
 * The Battery section of the event envelope.
 */
public final class Battery {
    Battery(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Battery; no caller fills this section yet.
     */
    public static final class Builder {
        public Battery build() {
            return new Battery(this);
        }
    }
}
