package app.data.tracker.model;

/**
 * The Rpc section of the event envelope.
 */
public final class Rpc {
    Rpc(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Rpc; no caller fills this section yet.
     */
    public static final class Builder {
        public Rpc build() {
            return new Rpc(this);
        }
    }
}
