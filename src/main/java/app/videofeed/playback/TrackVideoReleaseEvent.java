/*
 * Wraps a VideoPlayRecord as an event whose equality, hash and string all delegate to that record,
 * treating null as a valid value.
 */
package app.videofeed.playback;

import app.player.core.VideoPlayRecord;
import kotlin.jvm.internal.Intrinsics;

public final class TrackVideoReleaseEvent {
    public final VideoPlayRecord playerTrackModel;

    public final VideoPlayRecord getPlayerTrackModel() {
        return this.playerTrackModel;
    }

    public TrackVideoReleaseEvent(VideoPlayRecord playerTrackModel) {
        this.playerTrackModel = playerTrackModel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof TrackVideoReleaseEvent) {
            VideoPlayRecord otherModel = ((TrackVideoReleaseEvent)other).playerTrackModel;
            // Null-safe: two events with null records are equal, and null against non-null is
            // unequal, without calling equals on a null reference.
            return Intrinsics.areEqual(playerTrackModel, otherModel);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Null hashes to 0; otherwise the record's own hashCode is returned unchanged.
        return playerTrackModel != null ? playerTrackModel.hashCode() : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("TrackVideoRelease(playerTrackModel=").append(this.playerTrackModel).append(")").toString();
    }
}
