package app.data.tracker.model;

/**
 * The ErrorInfo section of the event envelope.
 */
public final class ErrorInfo {
    ErrorInfo(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a ErrorInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public ErrorInfo build() {
            return new ErrorInfo(this);
        }
    }
}
