/*
 * Value event pairing a VideoPlayRecord with a long duration. Two events are equal when the record
 * matches (null-safe) and the duration matches, and hashCode combines the same two fields.
 */
package app.videofeed.playback;

import app.player.core.VideoPlayRecord;
import kotlin.jvm.internal.Intrinsics;
import app.utils.HashUtils;

public final class ReleaseEvent {
    public final VideoPlayRecord playerTrackModel;
    public final long duration;

    public ReleaseEvent(VideoPlayRecord playerTrackModel, long duration) {
        this.playerTrackModel = playerTrackModel;
        this.duration = duration;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ReleaseEvent) {
            ReleaseEvent otherEvent = (ReleaseEvent)other;
            // The record's own equals, reached through Intrinsics.areEqual, decides whether two
            // records match; a null record equals only another null record.
            if (Intrinsics.areEqual(this.playerTrackModel, otherEvent.playerTrackModel) && this.duration == otherEvent.duration) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        int result = playerTrackModel != null ? playerTrackModel.hashCode() : 0;
        // A null record contributes 0, so the hash then rests on HashUtils.hash(duration) alone.
        return result * 31 + HashUtils.hash(this.duration);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("OnRelease(playerTrackModel=").append(this.playerTrackModel).append(", duration=").append(this.duration).append(")").toString();
    }
}
