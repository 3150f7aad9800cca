package data.tracker.proto.apm;

/**
 * The display section of the APM data that ApmTracker sends.
 */
public final class DisplayInfo {
    DisplayInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a DisplayInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public DisplayInfo build() {
            return new DisplayInfo(this);
        }
    }
}
