package app.data.tracker.model;

/**
 * The Video section of the event envelope.
 */
public final class Video {
    Video(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Video; no caller fills this section yet.
     */
    public static final class Builder {
        public Video build() {
            return new Video(this);
        }
    }
}
