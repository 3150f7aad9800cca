package app.data.tracker.model;

/**
 * The Action section of the event envelope.
 */
public final class Action {
    Action(Builder builder) {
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
     * Builds a Action; no caller fills this section yet.
     */
    public static final class Builder {
        public Action build() {
            return new Action(this);
        }
    }
}
