/*
 * Immutable value pairing a playback event kind with the feed item position it applies to. Equals,
 * hashCode and toString are built from both fields, so events can be compared or used as map keys.
 */
package app.minezo.noteclick;

import kotlin.jvm.internal.Intrinsics;
import app.utils.HashUtils;

public final class VideoTrackEvents {
    public final VideoTrackEventType eventsType;
    public final int itemPosition;

    public VideoTrackEvents(VideoTrackEventType videoTrackEventType, int i) {
        // A null event kind throws here, so eventsType is never null afterwards.
        Intrinsics.checkParameterIsNotNull(videoTrackEventType, "eventsType");
        this.eventsType = videoTrackEventType;
        this.itemPosition = i;
    }

    public final VideoTrackEventType getEventsType() {
        return this.eventsType;
    }

    public final int getItemPosition() {
        return this.itemPosition;
    }

    @Override
    public int hashCode() {
        VideoTrackEventType videoTrackEventType = this.eventsType;
        // Combines as 31 times the enum hash plus the position hash. Events equal under equals
        // share kind and position, so their hashes match.
        return ((videoTrackEventType != null ? videoTrackEventType.hashCode() : 0) * 31) + HashUtils.hash(this.itemPosition);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoTrackEvents(eventsType=");
        sb.append(this.eventsType);
        sb.append(", itemPosition=");
        sb.append(this.itemPosition);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoTrackEvents) {
                VideoTrackEvents videoTrackEvents = (VideoTrackEvents) obj;
                // Equal only when both kind and position match; the same instance returns true
                // before any field check.
                if (Intrinsics.areEqual(this.eventsType, videoTrackEvents.eventsType) && this.itemPosition == videoTrackEvents.itemPosition) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
