package data.tracker.proto.apm;

/**
 * The network statistics section of the APM data that ApmTracker sends.
 */
public final class NetworkStatInfo {
    NetworkStatInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a NetworkStatInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public NetworkStatInfo build() {
            return new NetworkStatInfo(this);
        }
    }
}
