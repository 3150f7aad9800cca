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
     * The serialized form: the section has no fields yet, so it writes nothing.
     */
    public byte[] toByteArray() {
        return new byte[0];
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
