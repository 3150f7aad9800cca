package app.videofeed.playback;

import app.utils.HashUtils;

/**
 * Carries a long duration. Two events are equal only when the durations are identical, and the
 * hash comes from HashUtils.hash on that same value.
 */
public final class PreparedEvent {
    public final long duration;

    public final long getDuration() {
        return this.duration;
    }

    public PreparedEvent(long duration) {
        this.duration = duration;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PreparedEvent) {
            PreparedEvent otherEvent = (PreparedEvent)other;
            if (this.duration == otherEvent.duration) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        return HashUtils.hash(this.duration);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("OnPrepared(duration=").append(this.duration).append(")").toString();
    }
}
