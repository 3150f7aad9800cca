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
     * The serialized form: the section has no fields yet, so it writes nothing.
     */
    public byte[] toByteArray() {
        return new byte[0];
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
