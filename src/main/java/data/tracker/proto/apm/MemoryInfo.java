package data.tracker.proto.apm;

/**
 * The memory section of the APM data that ApmTracker sends.
 */
public final class MemoryInfo {
    MemoryInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a MemoryInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public MemoryInfo build() {
            return new MemoryInfo(this);
        }
    }
}
