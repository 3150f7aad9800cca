/*
 * Prepared state holding the track data and its duration, with value equality over both fields.
 */
package app.video.state;

import app.player.core.VideoTrackModel;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedState extends PlayerState {
    public final VideoTrackModel data;

    public final long duration;

    public final VideoTrackModel getData() {
        return this.data;
    }

    public final long getDuration() {
        return this.duration;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PreparedState) {
                PreparedState state = (PreparedState) other;
                // Two instances are equal when their data are equal, or both null, and their
                // durations match.
                if (Intrinsics.areEqual(this.data, state.data) && this.duration == state.duration) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        VideoTrackModel currentData = this.data;
        // The hash uses the 31-multiplier pattern with the long duration folded into an int: with
        // null data and duration 5000, the result is 0 * 31 + 5000 = 5000.
        int result = (currentData != null ? currentData.hashCode() : 0) * 31;
        long currentDuration = this.duration;
        return result + (int) (currentDuration ^ currentDuration >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Renders as Prepared(data=..., duration=...), using the data's own toString.
        sb.append("Prepared(data=").append(this.data).append(", duration=").append(this.duration).append(")");
        return sb.toString();
    }

    public PreparedState(VideoTrackModel data, long duration) {
        super(null);
        this.data = data;
        this.duration = duration;
    }
}
