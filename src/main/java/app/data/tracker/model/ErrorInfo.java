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
     * The serialized form: the section has no fields yet, so it writes nothing.
     */
    public byte[] toByteArray() {
        return new byte[0];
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
