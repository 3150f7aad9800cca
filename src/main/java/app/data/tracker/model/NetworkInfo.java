package app.data.tracker.model;

/**
 * The NetworkInfo section of the event envelope.
 */
public final class NetworkInfo {
    NetworkInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a NetworkInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public NetworkInfo build() {
            return new NetworkInfo(this);
        }
    }
}
