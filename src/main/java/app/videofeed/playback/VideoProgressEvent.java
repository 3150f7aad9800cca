/*
 * Value event reporting a long position and a long duration, equal when both match and hashed as
 * hash(position)*31 + hash(duration); toString prints OnVideoProgress(...).
 */
package app.videofeed.playback;

import app.utils.HashUtils;

public final class VideoProgressEvent {
    public final long position;
    public final long duration;

    public final long getDuration() {
        return this.duration;
    }

    public final long getPosition() {
        return this.position;
    }

    public VideoProgressEvent(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof VideoProgressEvent) {
            VideoProgressEvent otherEvent = (VideoProgressEvent)other;
            if (this.position == otherEvent.position && this.duration == otherEvent.duration) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Order matters: field hashes 2 and 5 give 2*31 + 5 = 67, while the same values swapped
        // give 5*31 + 2 = 157.
        return HashUtils.hash(this.position) * 31 + HashUtils.hash(this.duration);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        return builder.append("OnVideoProgress(position=").append(this.position).append(", duration=").append(this.duration).append(")").toString();
    }
}
