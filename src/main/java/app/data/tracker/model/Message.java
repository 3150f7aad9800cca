package app.data.tracker.model;

/**
 * The Message section of the event envelope.
 */
public final class Message {
    Message(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Message; no caller fills this section yet.
     */
    public static final class Builder {
        public Message build() {
            return new Message(this);
        }
    }
}
