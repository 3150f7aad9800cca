package app.data.tracker.model;

/**
 * The Status section of the event envelope.
 */
public final class Status {
    Status(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Status; no caller fills this section yet.
     */
    public static final class Builder {
        public Status build() {
            return new Status(this);
        }
    }
}
