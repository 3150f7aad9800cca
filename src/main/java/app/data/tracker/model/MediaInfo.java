package app.data.tracker.model;

/**
 * The MediaInfo section of the event envelope.
 */
public final class MediaInfo {
    MediaInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a MediaInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
