package data.tracker.proto.apm;

/**
 * The launch section of the APM data that ApmTracker sends.
 */
public final class LaunchInfo {
    LaunchInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a LaunchInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public LaunchInfo build() {
            return new LaunchInfo(this);
        }
    }
}
