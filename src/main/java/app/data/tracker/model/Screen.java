package app.data.tracker.model;

/**
 * The Screen section of the event envelope.
 */
public final class Screen {
    Screen(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Screen; no caller fills this section yet.
     */
    public static final class Builder {
        public Screen build() {
            return new Screen(this);
        }
    }
}
