package data.tracker.proto.apm;

/**
 * The system section of the APM data that ApmTracker sends.
 */
public final class SystemInfo {
    SystemInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a SystemInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public SystemInfo build() {
            return new SystemInfo(this);
        }
    }
}
