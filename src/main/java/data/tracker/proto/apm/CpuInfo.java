package data.tracker.proto.apm;

/**
 * The CPU section of the APM data that ApmTracker sends.
 */
public final class CpuInfo {
    CpuInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a CpuInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public CpuInfo build() {
            return new CpuInfo(this);
        }
    }
}
