package app.data.tracker.model;

/**
 * The Search section of the event envelope.
 */
public final class Search {
    Search(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Search; no caller fills this section yet.
     */
    public static final class Builder {
        public Search build() {
            return new Search(this);
        }
    }
}
