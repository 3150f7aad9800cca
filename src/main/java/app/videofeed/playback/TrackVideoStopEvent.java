/*
 * Value event holding float start and end times and an int duration. equals compares all three
 * fields, and hashCode folds them with the factor 31 in the same order; toString prints
 * TrackVideoStop(...).
 */
package app.videofeed.playback;

import app.utils.HashUtils;

public final class TrackVideoStopEvent {
    public final float startTime;
    public final float endTime;
    public final int duration;

    public final int getDuration() {
        return this.duration;
    }

    public final float getEndTime() {
        return this.endTime;
    }

    public final float getStartTime() {
        return this.startTime;
    }

    public TrackVideoStopEvent(float startTime, float endTime, int duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof TrackVideoStopEvent) {
            TrackVideoStopEvent otherEvent = (TrackVideoStopEvent)other;
            // Float.compare makes NaN equal NaN and 0.0 differ from -0.0, keeping equals
            // consistent with HashUtils.hash.
            if (Float.compare(this.startTime, otherEvent.startTime) == 0 && Float.compare(this.endTime, otherEvent.endTime) == 0 && this.duration == otherEvent.duration) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        // The fields are folded in declaration order, so swapping startTime and endTime generally
        // changes the hash even though the values are the same.
        int result = HashUtils.hash(this.startTime);
        result = result * 31 + HashUtils.hash(this.endTime);
        // Worked example: if the three field hashes were 1, 2 and 3, the result is (1*31 + 2)*31 +
        // 3 = 1026.
        return result * 31 + HashUtils.hash(this.duration);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("TrackVideoStop(startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", duration=").append(this.duration).append(")").toString();
    }
}
