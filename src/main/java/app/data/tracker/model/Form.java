package app.data.tracker.model;

/**
 * The Form section of the event envelope.
 */
public final class Form {
    Form(Builder builder) {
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
     * Builds a Form; no caller fills this section yet.
     */
    public static final class Builder {
        public Form build() {
            return new Form(this);
        }
    }
}
