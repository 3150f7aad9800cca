package app.data.tracker.model;

/**
 * The Network section of the event envelope.
 */
public final class Network {
    Network(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Network; no caller fills this section yet.
     */
    public static final class Builder {
        public Network build() {
            return new Network(this);
        }
    }
}
