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
     * The serialized form: the section has no fields yet, so it writes nothing.
     */
    public byte[] toByteArray() {
        return new byte[0];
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
