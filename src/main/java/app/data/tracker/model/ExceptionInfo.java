package app.data.tracker.model;

/**
 * The ExceptionInfo section of the event envelope.
 */
public final class ExceptionInfo {
    ExceptionInfo(Builder builder) {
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
     * Builds a ExceptionInfo; no caller fills this section yet.
     */
    public static final class Builder {
        public ExceptionInfo build() {
            return new ExceptionInfo(this);
        }
    }
}
