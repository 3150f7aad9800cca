package app.data.tracker.model;

/**
 * The DeviceInfo section of the event envelope.
 */
public final class DeviceInfo {
    DeviceInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a DeviceInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }
}
