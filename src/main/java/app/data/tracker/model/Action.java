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
     * Builds a Action; no caller fills this section yet.
     */
    public static final class Builder {
        public Action build() {
            return new Action(this);
        }
    }
}
