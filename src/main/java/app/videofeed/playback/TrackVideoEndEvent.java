/*
 * Value event carrying an int duration, equal and hashed by that duration only; toString prints it
 * as TrackVideoEnd(duration=...).
 */
package app.videofeed.playback;

import app.utils.HashUtils;

public final class TrackVideoEndEvent {
    public final int duration;

    public final int getDuration() {
        return this.duration;
    }

    public TrackVideoEndEvent(int duration) {
        this.duration = duration;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof TrackVideoEndEvent) {
            TrackVideoEndEvent otherEvent = (TrackVideoEndEvent)other;
            // This is a primitive comparison, so two separate instances built with the same
            // duration, such as 15000 and 15000, are equal.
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
        return builder.append("TrackVideoEnd(duration=").append(this.duration).append(")").toString();
    }
}
