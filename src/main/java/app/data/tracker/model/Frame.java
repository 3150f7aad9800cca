package app.data.tracker.model;

/**
 * The Frame section of the event envelope: the user whose page the event happened on.
 */
public final class Frame {
    private final String userId;

    Frame(Builder builder) {
        this.userId = builder.userId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Builds a Frame.
     */
    public static final class Builder {
        private String userId = "";

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Frame build() {
            return new Frame(this);
        }
    }
}
