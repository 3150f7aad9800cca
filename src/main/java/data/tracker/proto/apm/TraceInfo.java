package data.tracker.proto.apm;

/**
 * The trace section of the APM data that ApmTracker sends.
 */
public final class TraceInfo {
    TraceInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a TraceInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public TraceInfo build() {
            return new TraceInfo(this);
        }
    }
}
