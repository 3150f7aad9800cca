package app.data.tracker.model;

/**
 * The PageLoad section of the event envelope.
 */
public final class PageLoad {
    PageLoad(Builder builder) {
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
     * Builds a PageLoad; no caller fills this section yet.
     */
    public static final class Builder {
        public PageLoad build() {
            return new PageLoad(this);
        }
    }
}
