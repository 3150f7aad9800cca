package data.tracker.proto.apm;

/**
 * The event section of the APM data that ApmTracker sends.
 */
public final class EventInfo {
    EventInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a EventInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public EventInfo build() {
            return new EventInfo(this);
        }
    }
}
