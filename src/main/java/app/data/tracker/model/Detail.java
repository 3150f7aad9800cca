package app.data.tracker.model;

/**
 * The Detail section of the event envelope.
 */
public final class Detail {
    Detail(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Detail; no caller fills this section yet.
     */
    public static final class Builder {
        public Detail build() {
            return new Detail(this);
        }
    }
}
