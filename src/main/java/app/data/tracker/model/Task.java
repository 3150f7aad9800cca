package app.data.tracker.model;

/**
 * The Task section of the event envelope.
 */
public final class Task {
    Task(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builds a Task; no caller fills this section yet.
     */
    public static final class Builder {
        public Task build() {
            return new Task(this);
        }
    }
}
