package data.tracker.proto.apm;

/**
 * The session section of the APM data that ApmTracker sends.
 */
public final class SessionInfo {
    SessionInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a SessionInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public SessionInfo build() {
            return new SessionInfo(this);
        }
    }
}
