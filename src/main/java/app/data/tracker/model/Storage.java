package app.data.tracker.model;

/**
 * The Storage section of the event envelope.
 */
public final class Storage {
    Storage(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Storage; no caller fills this section yet.
     */
    public static final class Builder {
        public Storage build() {
            return new Storage(this);
        }
    }
}
